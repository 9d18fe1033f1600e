// Stand-in for DivKit (not served here): the image loader the renderer is configured with.
package com.yandex.div.core.images

import android.graphics.Bitmap
import android.net.Uri

interface DivImageLoader {
    fun loadImage(imageUrl: String, callback: DivImageDownloadCallback): LoadReference
}

/** A handle to cancel one load. */
fun interface LoadReference {
    fun cancel()
}

class CachedBitmap(val bitmap: Bitmap, val imageUrl: Uri?, val from: BitmapSource)

open class DivImageDownloadCallback {
    open fun onSuccess(cachedBitmap: CachedBitmap) {}
    open fun onError() {}
}
