package uz.myid.android.sdk

import android.widget.ImageView

/** The "powered by" image of the SDK's screens (see setPlaceholderImage). */
object PlaceholderImages {
    fun show(view: ImageView) = view.setPlaceholderImage()
}
