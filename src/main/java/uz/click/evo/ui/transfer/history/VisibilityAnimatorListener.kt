/*
 * Animator listener that shows the view when an animation starts and again when it ends; cancel
 * and repeat callbacks do nothing.
 */
package uz.click.evo.ui.transfer.history

import android.animation.Animator
import android.view.View
import com.app.basemodule.extensions.show

class VisibilityAnimatorListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationCancel(p0: Animator) = Unit
    override fun onAnimationEnd(p0: Animator) = view.show()
    override fun onAnimationRepeat(p0: Animator) = Unit
    override fun onAnimationStart(p0: Animator) {
        view.show()
    }
}
