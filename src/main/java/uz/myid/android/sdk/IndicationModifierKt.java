/*
 * Extends a Modifier chain with one element built from a SmpKindHolder and a boolean: either a
 * pointer-hover-icon element, or an element that also carries a ClickAction.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.Modifier;

public abstract class IndicationModifierKt {
    public static final Modifier withIndication(Modifier modifier, SmpKindHolder icon, boolean z) {
        return modifier.then(new PointerHoverIconModifierElement(icon, z));
    }

    public static Modifier withIndication$default(Modifier modifier, SmpKindHolder smpKindHolder, boolean z, int i, Object obj) {
        // Mask bit value 2 marks the boolean as omitted, so it defaults to false; the trailing
        // Object is ignored.
        if ((i & 2) != 0) {
            z = false;
        }
        return withIndication(modifier, smpKindHolder, z);
    }

    public static final Modifier withIndicationAndAction(Modifier modifier, SmpKindHolder icon, boolean z, ClickAction action) {
        return modifier.then(new IndicationAndActionElement(icon, z, action));
    }
}
