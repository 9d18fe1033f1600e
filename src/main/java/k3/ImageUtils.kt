package k3

import android.graphics.Bitmap
import uz.myid.android.sdk.BitmapUtils3

/**
 * The face check's image helpers (VerifyFaceViewModel): the face fitted into a frame, its JPEG bytes, and those bytes
 * again at a lower quality when they are over a size. Written from that caller.
 */
object ImageUtils {
    /** The bitmap shrunk, keeping its shape, to fit [maxWidth] x [maxHeight]; a smaller one is kept as it is. */
    fun scale(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val ratio = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (ratio >= 1f) return bitmap
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * ratio).toInt().coerceAtLeast(1),
            (bitmap.height * ratio).toInt().coerceAtLeast(1),
            true
        )
    }

    fun toBytes(bitmap: Bitmap): ByteArray = BitmapUtils3.toJpegBytes(bitmap)

    /** The JPEG bytes; over [maxBytes] they are made again at [quality] percent (kept within 0..100). */
    fun compress(bitmap: Bitmap, maxBytes: Int, quality: Float): ByteArray {
        val bytes = toBytes(bitmap)
        if (bytes.size <= maxBytes) return bytes
        return BitmapUtils3.compressToJpeg(bitmap, quality.toInt().coerceIn(0, 100))
    }
}
