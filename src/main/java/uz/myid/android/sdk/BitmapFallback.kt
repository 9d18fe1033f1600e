/*
 * Error handler that ignores the context, message, info and throwable, and returns the bitmap it
 * was built with, which may be null.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap

internal class BitmapFallback(
    private val bitmap: Bitmap? = null,
) : ErrorHandler {
    override fun handle(
        context: Context,
        message: RemoteMessage,
        info: ErrorInfo,
        error: Throwable,
    ): ErrorResult {
        return ErrorResult.BitmapResult(bitmap)
    }
}
