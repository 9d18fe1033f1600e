/*
 * Computes a flat index as stride*(x-x0)+x1; for example, x=5, x0=2, stride=10, x1=3 gives 33.
 */
package unnamed;

public abstract class IndexMath {
    public static int linearIndex(int x, int x0, int stride, int x1) {
        return stride * (x - x0) + x1;
    }
}
