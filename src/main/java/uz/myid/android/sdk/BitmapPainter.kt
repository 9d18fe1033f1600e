/*
 * Draws a region of an ImageBitmap scaled to fill the draw area. The constructor checks the source
 * rectangle once and keeps it as the intrinsic size. The apply methods store alpha and color
 * filter, and the setter stores filter quality. onDraw passes all three, with the source
 * rectangle, to drawImage. Sizes and offsets are Longs holding the first value in the high 32 bits
 * and the second in the low 32.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

import unnamed.ArgumentFailer

internal class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: Long = PackedIntOffset.Companion.zero(),
    private val srcSize: Long = PackedIntSize.pack((image.height.toLong() and 4294967295L) or (image.width.toLong() shl 32))
) : Painter() {
    private var alpha: Float = 1.0f
    private var colorFilter: ComposeColor? = null
    private var filterQuality: Int = FilterQualityValues.Companion.defaultValue()
    /**
     * Computed once at construction, so an invalid source rectangle is reported here rather than
     * at draw time.
     */
    private val intrinsicSize: Long = checkSrcRect(srcOffset, srcSize)

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ComposeColor?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Alpha and color filter are not compared, so painters that differ only in those are equal;
     * hashCode combines the same four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        val otherPainter = other
        if (this.image != otherPainter.image) return false
        if (!PackedIntOffset.isEqual(this.srcOffset, otherPainter.srcOffset)) return false
        if (!PackedIntSize.isEqual(this.srcSize, otherPainter.srcSize)) return false
        if (!FilterQualityValues.isEqual(this.filterQuality, otherPainter.filterQuality)) return false
        return true
    }

    override fun hashCode(): Int {
        return (((((this.image.hashCode() * 31) + PackedIntOffset.hash(this.srcOffset)) * 31) + PackedIntSize.hash(this.srcSize)) * 31) + FilterQualityValues.hash(this.filterQuality)
    }

    override fun getIntrinsicSize(): Long {
        return SizeConversions.toSize(intrinsicSize)
    }

    override fun onDraw(drawScope: DrawScope) {
        // The draw area size holds width and height as float bits. Each is rounded to the nearest
        // int, so 100.6 by 50.4 becomes a 101 by 50 destination.
        val width: Int = Math.round(Float.fromBits((drawScope.size shr 32).toInt()))
        val height: Int = Math.round(Float.fromBits((drawScope.size and 4294967295L).toInt()))
        drawScope.drawImage(
            this.image,
            this.srcOffset,
            this.srcSize,
            dstSize = PackedIntSize.pack((height.toLong() and 4294967295L) or (width.toLong() shl 32)),
            alpha = this.alpha,
            colorFilter = this.colorFilter,
            filterQuality = this.filterQuality
        )
    }

    fun setFilterQuality(filterQuality: Int) {
        this.filterQuality = filterQuality
    }

    private fun checkSrcRect(offset: Long, size: Long): Long {
        val requirement: Boolean
        // Passes only a non-negative offset and a size whose width and height each lie between
        // zero and the image's own width and height.
        if (PackedIntOffset.getX(offset) < 0 || PackedIntOffset.getY(offset) < 0 || (size shr 32).toInt() < 0 || ((4294967295L and size).toInt() < 0 || ((size shr 32).toInt() > this.image.width || (size and 4294967295L).toInt() > this.image.height))) {
            requirement = false
        } else {
            requirement = true
        }
        if (requirement) {
            return size
        }
        // Reached only when a check fails; 0L is returned only if fail returns.
        ArgumentFailer.fail("Failed requirement.")
        return 0L
    }

    override fun toString(): String {
        return ("BitmapPainter(image=" + this.image + ", srcOffset=" + PackedIntOffset.asString(
            this.srcOffset
        ) + ", srcSize=" + PackedIntSize.asString(this.srcSize) + ", filterQuality=" + FilterQualityValues.asString(
            this.filterQuality
        ) + ')')
    }
}
