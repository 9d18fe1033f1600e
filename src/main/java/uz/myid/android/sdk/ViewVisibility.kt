package uz.myid.android.sdk

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

/*
 * Show, hide and animate-in helpers for views. The extensions are called on a view; ViewVisibility
 * holds the same helpers called with the view as the first argument (ViewVisibility.show(view)).
 */

/** Takes the view out of the layout and returns it. */
fun <T : View> T.hideAndReturn(): T = apply { visibility = View.GONE }

/** Hides the view but keeps its place in the layout, and returns it. */
fun <T : View> T.invisibleAndReturn(): T = apply { visibility = View.INVISIBLE }

/** Makes the view visible and fades it in from transparent. */
fun View.fadeIn(duration: Long = 300L) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/** Makes the view visible and grows it from zero scale; onEnd runs when the animation ends. */
fun View.scaleIn(duration: Long = 300L, onEnd: () -> Unit = {}) {
    scaleX = 0f
    scaleY = 0f
    visibility = View.VISIBLE
    animate().scaleX(1f).scaleY(1f).setDuration(duration).withEndAction(onEnd).start()
}

/** Makes the view visible and slides it in from its left edge; onEnd runs when the animation ends. */
fun View.showWithSlideRight(duration: Long = 300L, onEnd: () -> Unit = {}) {
    translationX = -width.toFloat()
    visibility = View.VISIBLE
    animate().translationX(0f).setDuration(duration).withEndAction(onEnd).start()
}

/** Focuses the view and opens the soft keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

object ViewVisibility {
    /** Clicks that come sooner than this after the last handled one are dropped. */
    private const val CLICK_INTERVAL_MS = 500L

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun gone(view: View) {
        view.visibility = View.GONE
    }

    fun <T : View> hideAndReturn(view: T): T = view.hideAndReturn()

    fun <T : View> goneAndReturn(view: T): T = view.hideAndReturn()

    fun <T : View> invisibleAndReturn(view: T): T = view.invisibleAndReturn()

    fun fadeIn(view: View, duration: Long = 300L) = view.fadeIn(duration)

    /** Fades the view in with the default duration. */
    fun animateAppear(view: View) = view.fadeIn()

    fun scaleIn(view: View, duration: Long = 300L, onEnd: () -> Unit = {}) = view.scaleIn(duration, onEnd)

    fun showWithSlideRight(view: View, duration: Long = 300L, onEnd: () -> Unit = {}) =
        view.showWithSlideRight(duration, onEnd)

    fun showKeyboard(view: View) = view.showKeyboard()

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun clearFocusAndHideKeyboard(view: View) {
        view.clearFocus()
        hideKeyboard(view)
    }

    /** Empties the field's text. */
    fun clear(view: TextView) {
        if (view is EditText) view.text.clear() else view.text = ""
    }

    /** Runs action on click, dropping clicks that follow the last handled one within CLICK_INTERVAL_MS. */
    fun setOnClickListenerDebounced(view: View, action: (View) -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= CLICK_INTERVAL_MS) {
                lastClick = now
                action(it)
            }
        }
    }
}
