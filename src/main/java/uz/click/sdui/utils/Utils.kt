/*
 * Small drawing helpers: dp/px conversion by display density, and rendering a drawable resource
 * into a bitmap.
 */
package uz.click.sdui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat

internal object Utils {

    fun dpToPx(context: Context, dp: Float): Float {
        // At density 2.0, 16dp gives 32px.
        return dp * context.resources.displayMetrics.density
    }

    fun pxToDp(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.density
    }

    /** Convert any Drawable (vector/shape/image) to a Bitmap with given size (px). */
    fun vectorToBitmap(ctx: Context, resId: Int, wPx: Float, hPx: Float): Bitmap? {
        // Returns null only when the resource yields no drawable.
        val dr = ContextCompat.getDrawable(ctx, resId) ?: return null
        // Sizes are truncated, so 24.9px becomes 24; a zero size makes createBitmap throw.
        val w = wPx.toInt()
        val h = hPx.toInt()
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        dr.setBounds(0, 0, w, h)
        dr.draw(canvas)
        return bmp
    }
}
