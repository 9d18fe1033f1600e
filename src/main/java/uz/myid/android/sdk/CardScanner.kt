package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import uz.click.evo.utils.cardscan.base.StripeSsdOcr
import kotlin.math.roundToInt

internal class CardScanner(
    context: Context
) {

    private val appContext = context.applicationContext
    private val ocr = StripeSsdOcr(appContext)

    fun scan(bitmap: Bitmap, rotationDegrees: Int, cardAreaRatio: Float): OcrResult {
        // A null crop means a zero-sized frame, so OCR is skipped and no bitmap is left to
        // recycle.
        val preparedBitmap = cropBitmap(bitmap, rotationDegrees, cardAreaRatio) ?: return OcrResult.EMPTY
        try {
            val number = ocr.predict(preparedBitmap, appContext)
            // The flag is read after the prediction returns, so even a fatal failure still reaches
            // the finally block and frees the crop.
            if (ocr.hadUnrecoverableException) return OcrResult.FATAL_ERROR
            return OcrResult(number, null, false)
        } finally {
            // The crop belongs to this method and is freed whether prediction returns or throws.
            preparedBitmap.recycle()
        }
    }

    fun close() {
        ocr.close()
    }

    /**
     * Rotates the frame, cuts a square around the given vertical position and crops
     * that square to the card's 480x302 aspect ratio. Returns null for an empty frame.
     *
     * @param cardAreaRatio vertical centre of the square as a fraction of the frame height
     */
    private fun cropBitmap(bitmap: Bitmap, rotationDegrees: Int, cardAreaRatio: Float): Bitmap? {
        val rotated = if (rotationDegrees % 360 != 0) {
            val m = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
        } else {
            bitmap
        }
        val shortSide = minOf(rotated.width, rotated.height)
        if (shortSide <= 0) {
            // Only a rotated copy is recycled here; the caller's bitmap is never freed.
            if (rotated != bitmap) rotated.recycle()
            return null
        }
        val size     = shortSide
        // The square spans the full short side, so one of the two offsets is always 0.
        val leftX    = ((rotated.width  - size) * 0.5f).roundToInt().coerceIn(0, rotated.width  - size)
        val centerY  = rotated.height * cardAreaRatio
        // For example, a 600x1000 frame with ratio 0.4 gives size 600, centre 400 and top 100. The
        // clamp to 0..400 keeps the square inside the frame.
        val topY     = (centerY - size / 2f).roundToInt().coerceIn(0, rotated.height - size)
        val squared  = Bitmap.createBitmap(rotated, leftX, topY, size, size)
        if (rotated != bitmap) rotated.recycle()
        // For example, size 600 gives 600 * 302 / 480 = 377.5, rounded to 378, and a top offset of
        // 111.
        val cropH    = (size.toFloat() * CROP_H / CROP_W).roundToInt()
        val cardLeft = 0
        val cardTop  = ((size - cropH) * 0.5f).roundToInt().coerceIn(0, size - cropH)
        val cropped  = Bitmap.createBitmap(squared, cardLeft, cardTop, size, cropH)
        squared.recycle()
        return cropped
    }

    /**
     * Runs one prediction on a blank card-sized bitmap; failures are ignored.
     */
    fun warmUp() {
        // This bitmap is blank and has the exact card crop size.
        val dummy = Bitmap.createBitmap(CROP_W, CROP_H, Bitmap.Config.ARGB_8888)
        try {
            ocr.predict(dummy, appContext)
        } catch (e: Throwable) {
            // failures are ignored
        } finally {
            dummy.recycle()
        }
    }

    companion object {
        // Card crop proportions, also the size of the warm-up bitmap.
        private const val CROP_W = 480
        private const val CROP_H = 302
    }
}
