/*
 * Packs two boolean checks into a small integer flag set.
 */
package uz.myid.android.sdk;

public abstract class ConstraintFlagsKt {
    public static final int combineFlags(boolean first, boolean second) {
        // The first flag maps to bit 0 and the second to bit 1, so (true, true) gives 3, (true,
        // false) gives 1, (false, true) gives 2 and (false, false) gives 0.
        if (second && first) {
            return 3;
        }
        if (first) {
            return 1;
        }
        return second ? 2 : 0;
    }

    public static final int compareFlags(Constraints3 constraints3, int i) {
        // The first flag asks whether the constraints are at least those built from the default
        // builder, and the second asks whether i equals the default orientation.
        return combineFlags(constraints3.compareWith(buildFromBuilder(Constraints3.BUILDER)) >= 0, Orientation2.isEqual(i, Orientation2.Companion.getDefault()));
    }

    public static final Constraints3 buildFromBuilder(Constraints3.ConstraintsBuilder constraintsBuilder) {
        return constraintsBuilder.build();
    }
}
