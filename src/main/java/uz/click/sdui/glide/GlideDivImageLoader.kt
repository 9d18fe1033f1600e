/*
 * Connects DivKit image loading to Glide: each loadImage call starts a bitmap request and returns
 * a handle that cancels it. The target ignores the bitmaps it receives. Results reach DivKit only
 * through the request listener. On success the listener wraps the bitmap with the parsed URL and a
 * source from toBitmapSource; on failure it calls onError.
 */
package uz.click.sdui.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.yandex.div.core.images.BitmapSource
import com.yandex.div.core.images.CachedBitmap
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.div.core.images.DivImageLoader
import com.yandex.div.core.images.LoadReference
import com.bumptech.glide.load.DataSource

/**
 * Loads the images of DivKit layouts through Glide.
 */
internal class GlideDivImageLoader(context: Context) : DivImageLoader {

    /**
     * Using the application context ties requests to the application's lifecycle rather than to
     * the caller's screen, so a request keeps running until the LoadReference clears it.
     */
    private val appContext = context.applicationContext

    override fun loadImage(imageUrl: String, callback: DivImageDownloadCallback): LoadReference {
        // The target does nothing itself. into() needs a destination, and clear() needs the same
        // object to find and cancel the request.
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {}
            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        Glide.with(appContext).asBitmap().load(imageUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    callback.onError()
                    // Returning false lets Glide go on with its normal handling and notify the
                    // target after the DivKit callback has run.
                    return false
                }

                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    callback.onSuccess(CachedBitmap(resource, Uri.parse(imageUrl), dataSource.toBitmapSource()))
                    return false
                }
            })
            .into(target)
        // Cancelling clears the same target given to into(), which stops the request if it is
        // still in progress.
        return LoadReference { Glide.with(appContext).clear(target) }
    }
}

/**
 * REMOTE becomes NETWORK and LOCAL becomes DISK; every other DataSource value, cache hits
 * included, falls to MEMORY.
 */
internal fun DataSource.toBitmapSource(): BitmapSource = when (this) {
    DataSource.REMOTE -> BitmapSource.NETWORK
    DataSource.LOCAL -> BitmapSource.DISK
    else -> BitmapSource.MEMORY
}
