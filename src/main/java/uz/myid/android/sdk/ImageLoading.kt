package uz.myid.android.sdk

import android.widget.ImageView
import com.bumptech.glide.Glide

/** How a loaded image is fitted into its view. */
enum class ImageScaleMode(val scaleType: ImageView.ScaleType) {
    CENTER(ImageView.ScaleType.CENTER),
    END(ImageView.ScaleType.FIT_END),
}

/** Loads the image at url into the view with Glide; a null url clears it. A scale mode, when given, is set first. */
fun ImageView.loadImage(url: String?, scaleMode: ImageScaleMode? = null) {
    scaleMode?.let { scaleType = it.scaleType }
    Glide.with(this).load(url).into(this)
}
