/*
 * Returns the int sum of four values, wrapping silently on overflow.
 */
package unnamed;

public abstract class IntSum {
    public static int sum(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
