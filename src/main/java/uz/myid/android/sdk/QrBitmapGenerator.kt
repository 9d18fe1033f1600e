package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Draws value as a black-on-white QR code of width x height pixels with the drawable center laid
 * over its middle (a fifth of the smaller side). The high error-correction level keeps the code
 * readable under the logo. Returns null for a size that is not positive.
 */
object QrBitmapGenerator {

    fun generate(context: Context, center: Int, value: String, width: Int, height: Int): Bitmap? {
        if (width <= 0 || height <= 0) return null
        val hints = mapOf(
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.MARGIN to 1,
        )
        val matrix = QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            .copy(Bitmap.Config.ARGB_8888, true)
        val logo = ContextCompat.getDrawable(context, center) ?: return bitmap
        val size = minOf(width, height) / 5
        val left = (width - size) / 2
        val top = (height - size) / 2
        logo.setBounds(left, top, left + size, top + size)
        logo.draw(Canvas(bitmap))
        return bitmap
    }
}
