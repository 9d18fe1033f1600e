/*
 * Wraps an Android Drawable as an ImageSource2 that draws straight onto a canvas and reports the
 * drawable's pixel dimensions and a shareability flag fixed at construction.
 */
package uz.myid.android.sdk

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class DrawableImage(
    val drawable: Drawable,
    val shareable: Boolean
) : ImageSource2 {
    override val isShareable: Boolean get() = shareable

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override val height get() = drawable.heightPx

    override val width get() = drawable.widthPx

    /**
     * Estimates four bytes per pixel, so a 100 by 50 drawable gives 20000, and a negative product
     * is clamped to 0.
     */
    override val size get() = (4L * drawable.widthPx * drawable.heightPx).coerceAtLeast(0L)

    /**
     * Equality and hashCode both use drawable and shareable, so the two stay consistent for map
     * and set use.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableImage) return false
        if (drawable != other.drawable) return false
        if (shareable != other.shareable) return false
        return true
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + shareable.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawableImage(drawable=$drawable, shareable=$shareable)"
    }
}
