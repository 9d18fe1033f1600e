/*
 * Returns a * b + c + d in int arithmetic, wrapping silently on overflow.
 */
package unnamed;

public abstract class IntMulAdd {
    public static int mulAdd(int a, int b, int c, int d) {
        return a * b + c + d;
    }
}
