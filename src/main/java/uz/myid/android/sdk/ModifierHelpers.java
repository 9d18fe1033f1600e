/*
 * Layout helpers. One checks whether a width and height fall inside packed constraints. The others
 * append an aspect-ratio element to a modifier chain, with an optional boolean flag that defaults
 * through a bit mask.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ModifierHelpers {
    /**
     * Bounds are inclusive: with min width 10 and max 20, widths 10 and 20 pass and 21 fails;
     * height is checked only after width passes.
     */
    public static final boolean fitsConstraints(long j, int i, int i2) {
        int minWidth = Constraints.getMinWidth(j);
        if (i <= Constraints.getMaxWidth(j) && minWidth <= i) {
            int minHeight = Constraints.getMinHeight(j);
            if (i2 <= Constraints.getMaxHeight(j) && minHeight <= i2) {
                return true;
            }
        }
        return false;
    }

    public static UiModifier applyWithCallbackDefault(UiModifier modifier, float f, boolean z, int i, Object obj) {
        // Bit value 2 in the mask marks the flag as omitted and forces it to false; obj is not
        // read.
        if ((i & 2) != 0) {
            z = false;
        }
        return applyWithCallback(modifier, f, z);
    }

    public static final UiModifier applyWithCallback(UiModifier modifier, final float f, final boolean z) {
        final class AspectRatioInspector extends Lambda implements Function1 {
            AspectRatioInspector() {
                super(1);
            }

            public final void handle(InspectionData info) {
                throw null;
            }

            @Override
            public Object invoke(Object obj) {
                LambdaArgs.check(obj);
                handle(null);
                return Unit.INSTANCE;
            }
        }
        // Ratio and flag go straight into the element; no range check on the ratio happens here.
        return modifier.then(new AspectRatioElement(f, z, InspectorSettings.isDebugInspectorInfoEnabled() ? new AspectRatioInspector() : InspectorSettings.getNoInspectorInfo()));
    }
}
