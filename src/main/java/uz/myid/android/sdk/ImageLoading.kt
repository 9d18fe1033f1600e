package uz.myid.android.sdk

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at url into the view with Glide; a null url clears it. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}
