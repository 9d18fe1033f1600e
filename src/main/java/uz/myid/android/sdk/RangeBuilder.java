/*
 * Mutable builder whose five lower bounds start at 128 and whose upper bound starts at
 * Integer.MAX_VALUE. build passes all six values, in field order, to RangeConfig.of.
 */
package uz.myid.android.sdk;

public final class RangeBuilder {

    public int lowerBoundA = 128;
    public int lowerBoundB = 128;
    public int lowerBoundC = 128;
    public int lowerBoundD = 128;
    public int lowerBoundE = 128;
    public int upperBoundA = Integer.MAX_VALUE;

    public RangeConfig build() {
        return RangeConfig.of(this.lowerBoundA, this.lowerBoundB, this.lowerBoundC, this.lowerBoundD, this.lowerBoundE, this.upperBoundA);
    }
}
