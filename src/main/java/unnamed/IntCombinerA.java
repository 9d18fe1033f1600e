/*
 * Supplies one static int helper used by ByteDecipher for a key index; overflow wraps.
 */
package unnamed;

public abstract class IntCombinerA {

    /** Returns factor * multiplier + addend - subtrahend. */
    public static int addProductSubtract(int factor, int multiplier, int addend, int subtrahend) {
        return ((factor * multiplier) + addend - subtrahend);
    }

}
