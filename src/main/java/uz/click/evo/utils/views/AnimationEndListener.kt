/*
 * Adapts a Kotlin lambda to Animator.AnimatorListener and calls it only from onAnimationEnd, which
 * Android also invokes after a cancel.
 */
package uz.click.evo.utils.views

import android.animation.Animator

class AnimationEndListener(private val endAnimationListener: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        endAnimationListener()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
