/*
 * Declares weight and applyWeight on t6f. weightWithDefaults reports through ErrorReporter.fail
 * when obj is non-null; otherwise it calls weight, forcing fill to true when mask has bit value 2.
 */
package uz.myid.android.sdk;

public interface WeightModifier {
    t6f weight(t6f $this$widget, float weight, boolean fill);

    public static t6f weightWithDefaults(WeightModifier self, t6f arg0, float arg1, boolean arg2, int mask, Object obj) {
        if (obj != null) {
            ErrorReporter.fail("Super calls with default arguments not supported in this target, function: weight");
            return null;
        }

        // bit 1 of the mask marks an omitted fill argument
        if ((mask & 2) != 0) {
            arg2 = true;
        }

        return self.weight(arg0, arg1, arg2);
    }

    t6f applyWeight(t6f $this$widget, lk0.b alignmentLine);
}
