package uz.click.evo.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View

object ScreenBitmapUtils {

    /**
     * Copies what [view] shows in the activity's window into a bitmap of the view's size and hands
     * it to [callback] on the main thread (before API 26 the view is drawn instead). A view with no
     * size yet, or a failed copy, gives no callback.
     */
    fun getBitmapFromView(view: View, activity: Activity, callback: (Bitmap) -> Unit) {
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            view.draw(Canvas(bitmap))
            callback(bitmap)
            return
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        PixelCopy.request(activity.window, rect, bitmap, { result ->
            if (result == PixelCopy.SUCCESS) callback(bitmap)
        }, Handler(Looper.getMainLooper()))
    }
}
