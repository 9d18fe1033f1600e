/*
 * Describes an animation repeated with a given mode and start delay, and rejects a wrapped spec of
 * zero length when constructed. For a given layout it becomes a RepeatingAnimationSpec built from
 * the inner spec's animation. Equality and hashing use all three fields.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

import unnamed.ArgumentFailer

import kotlinx.coroutines.flow.first

internal class RepeatSpec<out T>(
    private val animation: AnimationSpec<T>,
    private val repeatMode: RepeatMode,
    private val startDelay: StartDelay
) : RequestFactory4<T> {

    init {
        // Zero means a tween whose duration and delay are both 0, an IntValueHolder with value 0,
        // or a CacheAdapter whose cache pair is (0, 0); any other spec passes.
        val infinite = when (animation) {
            is TweenSpec -> animation.durationMillis == 0 && animation.delay == 0
            is IntValueHolder -> animation.value == 0
            is CacheAdapter -> animation.cache.first == 0 && animation.cache.second == 0
            else -> false
        }

        if (infinite) ArgumentFailer.fail("Animation to be infinitely repeated cannot have a 0-duration")
    }

    override fun create(layout: Request3): Response2<T> {
        return RepeatingAnimationSpec(
            animation = animation.createAnimation(layout),
            repeatMode = repeatMode,
            startDelay = startDelay
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is RepeatSpec<*> &&
                other.animation == this.animation &&
                other.repeatMode == this.repeatMode &&
                other.startDelay == this.startDelay
    }

    override fun hashCode(): Int {
        var result = animation.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + startDelay.hashCode()
        return result
    }
}
