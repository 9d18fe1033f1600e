package uz.myid.android.sdk;

/**
 * Attaches a painter element to a modifier chain. A second entry point fills in defaults for
 * omitted arguments before delegating.
 */
public abstract class ModifierExtensions5 {

	public static final Modifier3 addModifier(Modifier3 modifier, final Painter painter, final boolean sizeToIntrinsics, final Alignment2 alignment, final ContentScale contentScale, final float alpha, final ComposeColor colorFilter) {
		return modifier.then(new PainterModifierElement(painter, sizeToIntrinsics, alignment, contentScale, alpha, colorFilter));
	}

	// Bits of defaultsMask mark the arguments that take their default values.
	public static Modifier3 addModifierWithDefaults(Modifier3 modifier, Painter painter, boolean sizeToIntrinsics, Alignment2 alignment, ContentScale contentScale, float alpha, ComposeColor colorFilter, int defaultsMask, Object marker) {
		// Each mask bit selects one argument: 2 is sizeToIntrinsics, 4 is alignment, 8 is
		// contentScale, 16 is alpha and 32 is colorFilter. No bit is tested for painter, so it is
		// always used as passed. For example, mask 20 sets center alignment and alpha 1.0 and
		// keeps the other arguments.
		if ((defaultsMask & 2) != 0) {
			sizeToIntrinsics = true;
		}

		if ((defaultsMask & 4) != 0) {
			alignment = Alignment2.Companion.getCenter();
		}

		if ((defaultsMask & 8) != 0) {
			contentScale = ContentScale.Companion.getInside();
		}

		if ((defaultsMask & 16) != 0) {
			alpha = 1.0F;
		}

		if ((defaultsMask & 32) != 0) {
			colorFilter = null;
		}

		return addModifier(modifier, painter, sizeToIntrinsics, alignment, contentScale, alpha, colorFilter);
	}
}
