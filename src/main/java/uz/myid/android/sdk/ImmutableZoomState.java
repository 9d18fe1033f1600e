/*
 * Holds four immutable zoom values and exposes them through the inherited Rect2 accessors, so
 * equality works on those accessors. The values are fixed at construction, and toString lists them
 * by their zoom names.
 */
package uz.myid.android.sdk;

public final class ImmutableZoomState extends Rect2 {
    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    /**
     * Rect2's accessors map onto zoom fields: bottom is zoomRatio, start is maxZoomRatio, end is
     * minZoomRatio and top is linearZoom.
     */
    @Override
    public float getBottom() {
        return this.zoomRatio;
    }

    @Override
    public float getEnd() {
        return this.minZoomRatio;
    }

    @Override
    public float getStart() {
        return this.maxZoomRatio;
    }

    @Override
    public float getTop() {
        return this.linearZoom;
    }

    /**
     * Mixes each field's bit pattern with the multiplier 1000003 in the order zoomRatio,
     * maxZoomRatio, minZoomRatio, linearZoom, which are the same fields equals compares.
     */
    public int hashCode() {
        return ((((((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.linearZoom);
    }

    public String toString() {
        return "ImmutableZoomState{zoomRatio=" + this.zoomRatio + ", maxZoomRatio=" + this.maxZoomRatio + ", minZoomRatio=" + this.minZoomRatio + ", linearZoom=" + this.linearZoom + "}";
    }

    public final float linearZoom;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float zoomRatio;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Rect2) {
            Rect2 other = (Rect2) obj;
            // Comparing bit patterns makes NaN equal to NaN and 0.0 unequal to -0.0, consistent
            // with hashCode. Any Rect2 whose accessors return the same bits counts as equal.
            if (Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(other.getBottom()) && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(other.getStart()) && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(other.getEnd()) && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(other.getTop())) {
                return true;
            }
        }
        return false;
    }
}
