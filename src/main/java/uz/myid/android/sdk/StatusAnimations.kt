package uz.myid.android.sdk

import android.view.View
import android.view.animation.OvershootInterpolator

/*
 * Entrance animations of a status screen's icon and title.
 */

/** Pops the icon in: visible, grown from zero scale with a slight overshoot over duration ms. */
fun animateIconIn(view: View, duration: Long) {
    view.visibility = View.VISIBLE
    view.scaleX = 0f
    view.scaleY = 0f
    view.animate().scaleX(1f).scaleY(1f).setDuration(duration).setInterpolator(OvershootInterpolator()).start()
}

/** Brings the title in: visible, faded in while it rises from 20% of its height below. */
fun animateTextIn(view: View, duration: Long = 300L) {
    view.visibility = View.VISIBLE
    view.alpha = 0f
    view.translationY = view.height * 0.2f
    view.animate().alpha(1f).translationY(0f).setDuration(duration).start()
}
