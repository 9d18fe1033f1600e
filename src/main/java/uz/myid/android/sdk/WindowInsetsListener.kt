package uz.myid.android.sdk

import android.view.View
import android.view.Window
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Keeps AuthScreen's form clear of the system bars and the keyboard: the view is padded by
 * whichever is taller at the bottom, also while the keyboard slides.
 */
class WindowInsetsListener(private val window: Window) :
    WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP), OnApplyWindowInsetsListener {
    private var target: View? = null

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        target = view
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        view.updatePadding(top = bars.top, bottom = maxOf(bars.bottom, ime.bottom))
        return insets
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        target?.let { onApplyWindowInsets(it, insets) }
        return insets
    }
}

/** Lifts the view (the "powered by" image) above the keyboard while it is shown. */
class ViewAnimationHelper(private val view: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.translationY = -insets.getInsets(WindowInsetsCompat.Type.ime()).bottom.toFloat()
        return insets
    }
}

object LayoutUtils {
    fun animateInsets(view: View, callback: WindowInsetsAnimationCompat.Callback) =
        ViewCompat.setWindowInsetsAnimationCallback(view, callback)

    fun applyInsets(view: View, listener: OnApplyWindowInsetsListener) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}
