package uz.myid.android.sdk

import android.view.animation.Interpolator

/** Eases a slide in: fast at the start, settling at the end (quadratic deceleration). */
class SlideInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
