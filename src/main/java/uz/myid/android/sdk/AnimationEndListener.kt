/*
 * Adapts Animation.AnimationListener so that only the end of an animation runs an optional
 * callback.
 */
package uz.myid.android.sdk

import android.view.animation.Animation

internal class AnimationEndListener(private val onAnimationEnd: (() -> Unit)?) : Animation.AnimationListener {

	override fun onAnimationStart(animation: Animation?) {}

	override fun onAnimationEnd(animation: Animation?) {
		onAnimationEnd?.invoke()
	}

	override fun onAnimationRepeat(animation: Animation?) {}
}
