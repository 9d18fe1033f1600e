/*
 * Adds an indication element for the given interaction source to a modifier chain when enabled,
 * and leaves the chain unchanged otherwise.
 */
package uz.myid.android.sdk;

public abstract class ApplyIfKt {
    public static final Modifier3 applyIf(Modifier3 modifier3, boolean enabled, MutableInteractionSource indicationSource) {
        return modifier3.then(enabled ? new IndicationElement(indicationSource) : Modifier3.EMPTY);
    }

    /**
     * Bit 1 of the mask defaults enabled to true and bit 2 defaults the source to null, so mask 3
     * gives applyIf(modifier3, true, null).
     */
    public static Modifier3 applyIf$default(Modifier3 modifier3, boolean z, MutableInteractionSource mutableInteractionSource, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            mutableInteractionSource = null;
        }
        return applyIf(modifier3, z, mutableInteractionSource);
    }
}
