package uz.myid.android.sdk

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The success dialog's decorations (SuccessAlertDialog): a view that keeps growing to 110% and
 * back, each way taking [duration] ms, and a view that keeps turning once every 3 seconds. Written
 * from their caller: they stand nowhere in the recovered source, so the sizes and speed are chosen
 * here. Both run until the view is detached.
 */
fun View.startPulseAnimation(duration: Long) {
    ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f)
    ).apply {
        this.duration = duration
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        start()
    }
}

fun View.startRotateAnimation() {
    ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f).apply {
        duration = 3000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        start()
    }
}
