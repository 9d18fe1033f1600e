/*
 * Describes a slide animation by direction, duration and interpolator. The Builder starts from
 * Bottom, 200 and a decelerating interpolator, and each setter returns the builder so calls can be
 * chained.
 */
package uz.myid.android.sdk

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

class SlideConfig(
    override val direction: SlideDirection,
    val duration: Int,
    val interpolator: Interpolator
) : HasDirection {

    class Builder {
        private var direction = SlideDirection.Bottom
        private var duration = 200
        private var interpolator: Interpolator = DecelerateInterpolator()

        fun setDirection(direction: SlideDirection) = apply { this.direction = direction }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }

        /**
         * Each build call creates a new SlideConfig. Unless setInterpolator is called in between,
         * successive builds share the same interpolator instance.
         */
        fun build() = SlideConfig(direction, duration, interpolator)
    }

    companion object
}
