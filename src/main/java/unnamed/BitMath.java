/*
 * Computes orientation minus valueWithoutEffect times depth minus close, plus startPos, in
 * wrapping int arithmetic; for example 2, 3, 10, 1, 0 gives 3.
 */
package unnamed;

public abstract class BitMath {

    public static int combine(final int valueWithoutEffect, final int depth, final int orientation, final int close, final int startPos) {
        return ((orientation - valueWithoutEffect * depth - close) + startPos);
    }

}
