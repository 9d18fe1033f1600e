/*
 * Builds float and double range objects and checks that a step is positive.
 */
package uz.myid.android.sdk;

public class Ranges {
    public static final void checkStepPositive(boolean isPositive, Number number) {
        if (!isPositive) {
            // A step that is not positive fails through ArgumentErrors with the message prefix and
            // the offending number.
            ArgumentErrors.fail("Step must be positive, was: ", number, 46);
        }
    }

    public static OpenEndRange floatProgression(float rangeStart, float rangeEnd) {
        return new OpenEndFloatRange(rangeStart, rangeEnd);
    }

    public static ComparableRange floatRange(float start, float endInclusive) {
        return new FloatRange(start, endInclusive);
    }

    public static ComparableRange doubleRange(double start, double endInclusive) {
        return new DoubleRange(start, endInclusive);
    }

}
