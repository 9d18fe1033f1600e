/*
 * Animator listener that runs the given callback when an animation ends and ignores start, cancel
 * and repeat.
 */
package uz.click.evo.utils

import android.animation.Animator

class AnimationEndAdapter(val endCallBack: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        endCallBack()
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
