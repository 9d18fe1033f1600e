/*
 * Holds three prebuilt composable lambdas and the static bodies they wrap, each drawing a cell
 * button icon. Every lambda casts its three arguments and forwards them to its body. The body asks
 * the composer whether to run, optionally brackets the work in trace events, loads a painter
 * resource and draws it with Icon.draw. The default and preview bodies are identical; the large
 * body differs only in the resource and the modifier it uses.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CellButtonImageComposables {
	public static final CellButtonImageComposables INSTANCE = new CellButtonImageComposables();
	/**
	 * Built once at class load. The int passed here is the same key the wrapped body gives to
	 * traceEventStart, so change the two together.
	 */
	public static Function3 defaultIconLambda = ComposableLambdas.instance(
		6986144,
		false,
		(Function3) (scope, composer, changed) -> cellButtonIconDefault((ModifierFactory) scope, (Composer2) composer, (Integer) changed)
	);
	/**
	 * Wraps cellButtonIconPreview, which draws exactly what the default body draws.
	 */
	public static Function3 previewIconLambda = ComposableLambdas.instance(
		-616560706,
		false,
		(Function3) (scope, composer, changed) -> cellButtonIconPreview((ModifierFactory) scope, (Composer2) composer, (Integer) changed)
	);
	/**
	 * Wraps cellButtonIconLarge, the only body that uses iconCellButtonSmall and a fixed 16 dp
	 * size.
	 */
	public static Function3 largeIconLambda = ComposableLambdas.instance(
		60014394,
		false,
		(Function3) (scope, composer, changed) -> cellButtonIconLarge((ModifierFactory) scope, (Composer2) composer, (Integer) changed)
	);

	public static Unit cellButtonIconDefault(ModifierFactory modifier, Composer2 composer, int changed) {
		// Drawing happens only when shouldExecute accepts the changed flags; otherwise the else
		// branch calls skipToGroupEnd and nothing is drawn.
		if (composer.shouldExecute(((changed & 0x11) != 16), changed & 1)) {
			// The start and end events are each guarded by isTraceInProgress, so nothing is
			// recorded while tracing is off.
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventStart(
					6986144,
					changed,
					-1,
					"uz.click.evo.designsystem.components.button.cellbutton.ComposableSingletons$CellButtonImageKt.lambda$6986144.<anonymous> (CellButtonImage.kt:54)"
				);
			}
			// The painter is looked up through the composer every time this body runs.
			Painter painter = PainterResources.painterResource(ResourceIds14.iconCellButton, composer, 0);
			Modifier3 mod = SizeModifiers.wrapContentHeightTop$default(Modifier3.Companion, 0.0f, 1, null);
			Icon.draw(
				painter,
				null,
				mod,
				0L,
				composer,
				Painter.stableFlags | 0x1b0,
				8
			);
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
		// Returns Unit.INSTANCE so the body matches the return type the Function3 wrapper expects.
		return Unit.INSTANCE;
	}

	public static Unit cellButtonIconPreview(ModifierFactory modifier, Composer2 composer, int changed) {
		if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventStart(
					-616560706,
					changed,
					-1,
					"uz.click.evo.designsystem.components.button.cellbutton.ComposableSingletons$CellButtonImageKt.lambda$-616560706.<anonymous> (CellButtonImage.kt:147)"
				);
			}
			Painter painter = PainterResources.painterResource(ResourceIds14.iconCellButton, composer, 0);
			Modifier3 mod = SizeModifiers.wrapContentHeightTop$default(Modifier3.Companion, 0.0f, 1, null);
			Icon.draw(
				painter,
				null,
				mod,
				0L,
				composer,
				Painter.stableFlags | 0x1b0,
				8
			);
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}

	public static Unit cellButtonIconLarge(ModifierFactory modifier, Composer2 composer, int changed) {
		if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventStart(
					60014394,
					changed,
					-1,
					"uz.click.evo.designsystem.components.button.cellbutton.ComposableSingletons$CellButtonImageKt.lambda$60014394.<anonymous> (CellButtonImage.kt:150)"
				);
			}
			Painter painter = PainterResources.painterResource(ResourceIds14.iconCellButtonSmall, composer, 0);
			// Uses a fixed 16 dp size in place of the top-aligned wrap-content height used by the
			// other two bodies.
			Modifier3 mod = SizeModifiers.fillMaxSize(Modifier3.Companion, Dp.of(16.0f));
			Icon.draw(
				painter,
				null,
				mod,
				0L,
				composer,
				Painter.stableFlags | 0x1b0,
				8
			);
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}

	/**
	 * Only the default lambda has an instance getter; the other two are read through their static
	 * fields.
	 */
	public final Function3 getDefaultIconLambda() {
		return defaultIconLambda;
	}
}
