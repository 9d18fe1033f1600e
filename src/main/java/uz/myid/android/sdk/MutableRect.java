package uz.myid.android.sdk;

public final class MutableRect {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public MutableRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * The left coordinate.
     */

    public final float getLeft() {
        return this.left;
    }

    public final void setLeft(float left) {
        this.left = left;
    }

    /**
     * The top coordinate.
     */

    public final float getTop() {
        return this.top;
    }

    public final void setTop(float top) {
        this.top = top;
    }

    /**
     * The right coordinate.
     */

    public final float getRight() {
        return this.right;
    }

    public final void setRight(float right) {
        this.right = right;
    }

    /**
     * The bottom coordinate.
     */

    public final float getBottom() {
        return this.bottom;
    }

    public final void setBottom(float bottom) {
        this.bottom = bottom;
    }

    /**
     * Whether this rectangle encloses a non-zero area. Negative areas are considered empty.
     */
    public final boolean isEmpty() {
        // Non-short-circuit | evaluates both comparisons. Equal edges count as empty, e.g. left 5,
        // right 5. A NaN coordinate makes both comparisons false, so such a rect is not empty.
        return this.left >= this.right | this.top >= this.bottom;
    }

    /**
     * Sets this rectangle's components.
     */
    public final void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Intersects this rectangle with the other rectangle.
     */
    public final void intersect(float left, float top, float right, float bottom) {
        // Disjoint inputs leave left > right or top > bottom; check isEmpty afterwards. For
        // example, 0..10 intersected with 20..30 gives left 20, right 10.
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    /**
     * Translate the rectangle with the given offset.
     */
    public final void translate(float dx, float dy) {
        this.left += dx;
        this.top += dy;
        this.right += dx;
        this.bottom += dy;
    }

    /**
     * Translates by an offset packed as float bits: x in the high 32 bits, y in the low 32 bits.
     */
    public final void translatePacked(long offset) {
        // The int cast keeps only the shifted high half, so the sign of the low bits cannot leak
        // in. For example, 0x3F800000_40000000 gives dx 1.0 and dy 2.0.
        float dx = Float.intBitsToFloat((int)(offset >> 32));
        float dy = Float.intBitsToFloat((int)(offset & 0xffffffffL));
        this.translate(dx, dy);
    }

    @Override
    public String toString() {
        // Each coordinate is printed with one decimal digit.
        return "MutableRect(" + FloatFormatter.format(this.left, 1) + ", " + FloatFormatter.format(this.top, 1) + ", " + FloatFormatter.format(this.right, 1) + ", " + FloatFormatter.format(this.bottom, 1) + ")";
    }
}
