/*
 * Adds four longs; on overflow the sum wraps silently, as Java long arithmetic does.
 */
package unnamed;

public abstract class LongMath {

    public static long sumLongs(long a, long b, long c, long d) {
        return a + b + c + d;
    }
}
