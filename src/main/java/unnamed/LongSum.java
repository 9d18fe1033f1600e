/*
 * Returns the long sum of five values, wrapping silently on overflow.
 */
package unnamed;

public abstract class LongSum {
    public static long sum(long a, long b, long c, long d, long e) {
        return a + b + c + d + e;
    }
}
