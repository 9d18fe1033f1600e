/*
 * An immutable weighted point. The first two values go to ComponentSpec and are read back through
 * getX and getY; this class adds a depth and the number of samples averaged into it. isNear is a
 * tolerance test, and merge folds one more sample into a new ClusterPoint while leaving this one
 * unchanged.
 */
package uz.myid.android.sdk;

public final class ClusterPoint extends ComponentSpec {
    public final float depth;
    public final int count;

    public ClusterPoint(float f, float f2, float f3) {
        this(f, f2, f3, 1);
    }

    public ClusterPoint(float f, float f2, float f3, int i) {
        super(f, f2);
        this.depth = f3;
        this.count = i;
    }

    public int getCount() {
        return this.count;
    }

    public float getDepth() {
        return this.depth;
    }

    /**
     * Returns true only when the second argument is within f of getY, the third is within f of
     * getX, and f differs from depth by at most 1 or by at most depth. For example, with depth 3
     * and f 2 the depth test passes, since |2−3| = 1.
     */
    public boolean isNear(float f, float f2, float f3) {
        if (Math.abs(f2 - getY()) <= f && Math.abs(f3 - getX()) <= f) {
            float fAbs = Math.abs(f - this.depth);
            return fAbs <= 1.0f || fAbs <= this.depth;
        }
        return false;
    }

    /**
     * Computes a running average weighted by count. With count 1, getX 2, getY 4 and depth 6,
     * merge(8, 10, 12) builds a point from (2+10)/2 = 6, (4+8)/2 = 6 and depth (6+12)/2 = 9, with
     * count 2.
     */
    public ClusterPoint merge(float f, float f2, float f3) {
        int count = this.count;
        int mergedCount = count + 1;
        float xSum = count * getX() + f2;
        float divisor = mergedCount;
        float mergedY = (this.count * getY() + f) / divisor;
        float mergedDepth = (this.count * this.depth + f3) / divisor;
        return new ClusterPoint(xSum / divisor, mergedY, mergedDepth, mergedCount);
    }
}
