/*
 * Wraps a Compose Animatable float that moves between 0 and 1, exposing snapping, animation to
 * either end and running state through SheetShape.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable

class AlphaAnimator private constructor(private val animatable: Animatable<Float, AnimationVector1D>) : SheetShape {

    /**
     * Starts at 0, the same value animateToStart targets.
     */
    constructor() : this(Animatable(0f, Float.Companion.VectorConverter))

    override fun currentValue(): Float {
        return animatable.value
    }

    override suspend fun animateToStart() {
        animatable.animateTo(0f)
    }

    override fun isRunning(): Boolean {
        return animatable.isRunning
    }

    override suspend fun snapTo(value: Float) {
        animatable.snapTo(value)
    }

    override suspend fun animateToEnd() {
        animatable.animateTo(1f)
    }

    companion object {
        /**
         * Saves only the current float, so a restored animator starts from that value with no
         * animation running.
         */
        val SAVER: Mapper<AlphaAnimator, Float> = mapper(
            save = { _, it ->
                it.animatable.value
            },
            restore = {
                AlphaAnimator(Animatable(it, Float.Companion.VectorConverter))
            }
        )
    }
}
