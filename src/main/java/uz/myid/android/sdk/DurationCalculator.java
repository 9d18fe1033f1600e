/*
 * Multiplies a whole part and a fractional part by the same multiplier and adds them, rounding
 * only the fractional product: whole 2, fraction 0.25 and multiplier 1000 give 2000 + 250 = 2250.
 */
package uz.myid.android.sdk;

public abstract class DurationCalculator {
    public static final long calculate(OffsetConfig offsetConfig) {
        return (long) offsetConfig.getWholePart() * offsetConfig.getMultiplier()
                + MathUtils.roundToLong(offsetConfig.getFractionalPart() * offsetConfig.getMultiplier());
    }
}
