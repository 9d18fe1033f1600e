/*
 * Builds padding modifiers from dp values and sums dimension resources in dp. paddingAll and
 * paddingEach wrap each side's value with toDpSpec and chain a PaddingModifier onto the given
 * modifier. paddingWithDefaults zeroes the sides its mask selects before calling paddingEach.
 */
package uz.myid.android.sdk;

import android.content.res.Resources;

import java.util.List;

public abstract class PaddingUtils {

    public static final float totalDp(List dimensionIds, Resources resources) {
        return sumDp(dimensionIds, resources);
    }

    public static final ComposeModifier paddingAll(ComposeModifier modifier, float all) {
        Dimension allSpec = toDpSpec(all);
        return modifier.then(new PaddingModifier(null, allSpec, allSpec, null, allSpec, allSpec, 9, null));
    }

    public static final ComposeModifier paddingEach(ComposeModifier modifier, float start, float top, float end, float bottom) {
        return modifier.then(new PaddingModifier(null, toDpSpec(start), toDpSpec(top), null, toDpSpec(end), toDpSpec(bottom), 9, null));
    }

    public static ComposeModifier paddingWithDefaults(ComposeModifier composeModifier, float f, float f2, float f3, float f4, int i, Object obj) {
        // Mask bits 1, 2, 4 and 8 zero start, top, end and bottom; i = 5 zeroes start and end and
        // keeps top and bottom.
        if ((i & 1) != 0) {
            f = Dp.dp(0.0f);
        }
        if ((i & 2) != 0) {
            f2 = Dp.dp(0.0f);
        }
        if ((i & 4) != 0) {
            f3 = Dp.dp(0.0f);
        }
        if ((i & 8) != 0) {
            f4 = Dp.dp(0.0f);
        }
        return paddingEach(composeModifier, f, f2, f3, f4);
    }

    /** Sums the given dimension resources, converted to dp. */
    public static final float sumDp(List dimensionIds, Resources resources) {
        float sum = Dp.dp(0.0f);
        for (Number id : (Iterable<Number>) dimensionIds) {
            // Pixels divided by density give dp: 48 px at density 2.0 adds 24 dp. An empty list
            // returns 0 dp.
            sum = Dp.dp(sum + Dp.dp(resources.getDimension(id.intValue()) / resources.getDisplayMetrics().density));
        }
        return sum;
    }

    public static final Dimension toDpSpec(float value) {
        return new Dimension(value, null, 2, null);
    }

}
