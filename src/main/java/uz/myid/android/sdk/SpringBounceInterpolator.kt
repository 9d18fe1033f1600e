package uz.myid.android.sdk

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * A spring that overshoots and settles at 1: the oscillation of [frequency] dies away with
 * [amplitude] as its time constant (the pie chart's slice pop uses 0.15 and 8.0).
 */
class SpringBounceInterpolator(
    private val amplitude: Double,
    private val frequency: Double
) : Interpolator {
    override fun getInterpolation(time: Float): Float =
        (-1 * exp(-time / amplitude) * cos(frequency * time) + 1).toFloat()
}
