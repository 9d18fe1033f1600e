package uz.myid.android.sdk

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Base of the Animated bottom mode (ViewSpacing.applyMode). The config is applied as in the
 * Immediate mode (ViewPositionBinder), but while the keyboard animates the layout keeps the
 * system bars' insets only and the subclass moves the view along in transform(); when the
 * animation ends, reset() runs and the full insets are applied.
 */
abstract class InsetsAnimationHolder(
    private val view: View,
    insetsConfig: InsetsConfig,
    strategy: Int
) : WindowInsetsAnimationCompat.Callback(strategy) {
    private var animating = false

    private val applier = object : ViewPositionBinder(view, insetsConfig) {
        override fun applyBottomInsetFrom(viewport: WindowInsetsCompat, callback: BottomInsetConfig) {
            if (animating) {
                applyBottomInset(viewport.getInsets(currentInsetTypes()), callback)
            } else {
                super.applyBottomInsetFrom(viewport, callback)
            }
        }
    }

    init {
        ViewCompat.setWindowInsetsAnimationCallback(view, this)
    }

    fun targetView(): View = view

    /** The insets the view ends at: the system bars and the keyboard. */
    fun totalInsetTypes(): Int = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()

    /** The insets the layout keeps while the keyboard animates. */
    fun currentInsetTypes(): Int = WindowInsetsCompat.Type.systemBars()

    abstract fun transform(viewport: WindowInsetsCompat): WindowInsetsCompat

    open fun reset() {}

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        if ((animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
            animating = true
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat = transform(insets)

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if (animating && (animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
            animating = false
            reset()
            applier.dispatchInsets(applier.lastInsets)
        }
    }
}
