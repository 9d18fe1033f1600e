package uz.myid.android.sdk

import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * Shows the view by growing it from 80% to full size while fading it in.
 */
fun View.animateIn() {
    alpha = 0f
    scaleX = 0.8f
    scaleY = 0.8f
    visibility = View.VISIBLE
    animate().alpha(1f).scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator()).setDuration(400).start()
}
