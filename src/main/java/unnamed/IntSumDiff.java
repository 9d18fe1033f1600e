/*
 * Returns a + b + c - d in int arithmetic; mixBytes uses it to derive a byte index.
 */
package unnamed;

public abstract class IntSumDiff {
    public static int sumDiff(int a, int b, int c, int d) {
        return a + b + c - d;
    }
}
