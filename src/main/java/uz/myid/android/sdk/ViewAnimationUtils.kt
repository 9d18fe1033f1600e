/*
 * Extension helpers for view animation, sizing and colors. The fade and height functions build
 * linear ValueAnimators without starting them, so the caller must start or combine the returned
 * Animator. Each update listener writes the animated value back to the view, and the end listeners
 * settle the final state.
 */
package uz.myid.android.sdk

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.updateLayoutParams

/**
 * Uses the system display metrics rather than the view's, and truncates the result: 3 dp at
 * density 1.5 gives 4.5, which is returned as 4.
 */
fun Number.dpToPx(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics,
).toInt()

fun View.fadeIn(duration: Long = 200): Animator {
    // A fully opaque view would animate from 1 to 1, so it restarts from 0. A partly faded view
    // continues from its current alpha.
    if (alpha == 1F) alpha = 0F
    visibility = View.VISIBLE

    return ValueAnimator.ofFloat(alpha, 1F).apply {
        interpolator = LinearInterpolator()
        this.duration = duration
        addUpdateListener { applyAlpha(it) }
    }
}

/**
 * Only a visible view is animated. Otherwise an empty AnimatorSet is returned, so callers can
 * still start it.
 */
fun View.fadeOut(duration: Long = 150): Animator = if (visibility == View.VISIBLE) {
    ValueAnimator.ofFloat(alpha, 0F).apply {
        interpolator = LinearInterpolator()
        this.duration = duration
        addUpdateListener { applyAlphaUpdate(it) }
        addListener(
            object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    // Setting GONE after the fade also removes the view from layout.
                    visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            },
        )
    }
} else {
    AnimatorSet()
}

fun View.animateHeight(from: Int, to: Int, duration: Long = 200): Animator =
    updateLayoutParams<ViewGroup.LayoutParams> { height = from }.run {
        ValueAnimator.ofInt(from, to).apply {
            interpolator = LinearInterpolator()
            this.duration = duration
            addUpdateListener { applyHeight(it) }
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) = updateLayoutParams<ViewGroup.LayoutParams> {
                        // Returning to WRAP_CONTENT lets later content changes resize the view,
                        // instead of keeping the fixed height of to.
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationRepeat(animation: Animator) = Unit
                },
            )
        }
    }

fun View.getThemeColor(resId: Int): Int = resources.getThemedColor(resId, context.theme)

fun View.getThemeDrawable(resId: Int): Drawable =
    resources.getThemedDrawable(resId, context.theme)

fun View.getColorForStyle(
    style: ColorStyle,
): Int = when (style) {
    ColorStyle.LIGHT -> getColorCompat(StyleColorIds.light)
    ColorStyle.DARK -> getColorCompat(StyleColorIds.dark)
}

/**
 * With a null theme, the color is resolved without the view's theme, unlike getThemeColor.
 */
fun View.getColorCompat(colorId: Int): Int = resources.getColor(colorId, null)

private fun View.applyAlpha(animator: ValueAnimator) {
    alpha = animator.animatedValue as Float
}

private fun View.applyAlphaUpdate(animator: ValueAnimator) {
    alpha = animator.animatedValue as Float
}

private fun View.applyHeight(animator: ValueAnimator) {
    val heightValue = animator.animatedValue as Int
    updateLayoutParams<ViewGroup.LayoutParams> { height = heightValue }
}
