package uz.myid.android.sdk

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackLayoutManager

/**
 * Moves the top card of the stack (written from CardStackLayoutManager and CardStackSnapHelper):
 * a swipe carries it out past the viewport on the side it goes (left for an automatic swipe), a
 * cancel or a rewind brings it back to its place.
 */
class SwipeSmoothScroller(
    private val type: AnimationType,
    private val manager: CardStackLayoutManager
) : RecyclerView.SmoothScroller() {

    enum class AnimationType {
        AutomaticSwipe, AutomaticRewind, ManualSwipe, ManualCancel
    }

    override fun onSeekTargetStep(dx: Int, dy: Int, state: RecyclerView.State, action: Action) {}

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
        val stackState = manager.getCardStackState()
        val duration = (200 / (manager.getStackSettings().getAnimationSpeed() * 10f)).toInt().coerceAtLeast(1)
        when (type) {
            AnimationType.AutomaticSwipe -> {
                action.update(manager.width * 2, 0, duration, AccelerateInterpolator())
            }
            AnimationType.ManualSwipe -> {
                val dx = if (stackState.getDragX() < 0) manager.width * 2 else -manager.width * 2
                action.update(dx, 0, duration, AccelerateInterpolator())
            }
            AnimationType.AutomaticRewind, AnimationType.ManualCancel -> {
                action.update(stackState.getDragX(), stackState.getDragY(), duration, DecelerateInterpolator())
            }
        }
    }

    override fun onStart() {}

    override fun onStop() {}
}
