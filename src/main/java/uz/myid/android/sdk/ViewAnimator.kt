package uz.myid.android.sdk

import android.view.View

/**
 * Entrance animation of a screen's views (written from its one caller, the wallet top-up screen):
 * each view fades in, one after another.
 */
object ViewAnimator {
    private const val DURATION = 300L
    private const val STEP_DELAY = 50L

    fun animateIn(views: Array<out View>) {
        views.forEachIndexed { index, view ->
            view.alpha = 0f
            view.animate().alpha(1f).setStartDelay(index * STEP_DELAY).setDuration(DURATION).start()
        }
    }
}
