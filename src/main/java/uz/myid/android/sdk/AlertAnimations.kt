package uz.myid.android.sdk

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/** Makes the view grow and shrink again and again, each half taking the given milliseconds. */
fun View.startPulseAnimation(duration: Long) {
    ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f),
    ).apply {
        this.duration = duration
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }.start()
}

/** Turns the view round without end, one turn a second. */
fun View.startRotateAnimation() {
    ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }.start()
}
