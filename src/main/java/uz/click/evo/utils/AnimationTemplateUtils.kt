/*
 * Fades and scales views in, one after another.
 */
package uz.click.evo.utils

import android.view.View
import android.view.animation.OvershootInterpolator

object AnimationTemplateUtils {
    fun animateStepByStepVisible(views: Array<View>) {
        for ((index, view) in views.withIndex()) {
            view.alpha = 0f
            view.scaleX = 0.8f
            view.scaleY = 0.8f
            // Each view starts 70 ms after the previous one, so index 2 begins at 140 ms, and the
            // overshoot briefly passes full size.
            view.animate().alpha(1f)
                .scaleY(1f)
                .scaleX(1f)
                .setStartDelay((index * 70).toLong())
                .setDuration(300)
                .setInterpolator(OvershootInterpolator()).start()
        }
    }
}
