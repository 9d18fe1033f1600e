package com.app.basemodule.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Same as gone(): the view leaves the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** Shows the view when condition holds, else takes it out of the layout. */
fun View.showIf(condition: Boolean) {
    if (condition) show() else gone()
}

val View.isNotVisible: Boolean
    @JvmName("isNotVisibleProperty")
    get() = visibility != View.VISIBLE

fun View.isNotVisible(): Boolean = visibility != View.VISIBLE

fun EditText.isEmpty(): Boolean = text.toString().isEmpty()

fun View.hideKeyBord() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Tints the bar with the colour resource. */
fun ProgressBar.updateColor(colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    indeterminateTintList = ColorStateList.valueOf(color)
    progressTintList = ColorStateList.valueOf(color)
}

/** Shows the view, then the given action runs after a short delay on the main thread. */
fun <T : View> T.withDelayShow(delay: Long = 300, f: T.() -> Unit) {
    show()
    postDelayed({ f() }, delay)
}

/** Fades the view in over duration milliseconds. */
fun View.showAnim(duration: Long) {
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(duration).start()
}

fun View.scaleWithBounceToLarge() {
    scaleX = 0f
    scaleY = 0f
    show()
    animate().scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator()).setDuration(300).start()
}

fun View.scaleWithBounceFromLarge() {
    scaleX = 1.5f
    scaleY = 1.5f
    show()
    animate().scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator()).setDuration(300).start()
}

/** Slides the view from above its place down to it, then calls end. */
fun View.animTopToCenter(end: () -> Unit) {
    show()
    translationY = -height.toFloat().coerceAtLeast(1f)
    animate().translationY(0f).setDuration(300).withEndAction { end() }.start()
}

/** Slides the view from the right to its place, then calls end. */
fun View.animRightToCenter(end: () -> Unit) {
    show()
    translationX = width.toFloat().coerceAtLeast(1f)
    animate().translationX(0f).setDuration(300).withEndAction { end() }.start()
}

/** Scales target down as the app bar collapses, back to full size when it opens. */
fun AppBarLayout.scrollScale(target: View) {
    addOnOffsetChangedListener { appBar, offset ->
        val range = appBar.totalScrollRange
        if (range == 0) return@addOnOffsetChangedListener
        val scale = 1f - Math.abs(offset).toFloat() / range * 0.2f
        target.scaleX = scale
        target.scaleY = scale
    }
}

/** Java-style entry points of the view extensions, for callers that name the class. */
object ViewExt {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun gone(view: View) = view.gone()

    @JvmStatic
    fun invisible(view: View) = view.invisible()

    @JvmStatic
    fun hide(view: View) = view.hide()

    /** The group's children, in order. */
    @JvmStatic
    fun views(group: android.view.ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }
}


/**
 * Snaps the list's items with [snapHelper] and reports its scrolling to [listener].
 */
fun androidx.recyclerview.widget.RecyclerView.attachSnapHelperWithListener(
    snapHelper: androidx.recyclerview.widget.SnapHelper,
    listener: androidx.recyclerview.widget.RecyclerView.OnScrollListener
) {
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(listener)
}

/**
 * Scrolls to the bottom once the content is laid out, then runs [onEnd].
 */
fun android.widget.ScrollView.scrollDown(onEnd: () -> Unit) {
    post {
        fullScroll(View.FOCUS_DOWN)
        onEnd()
    }
}
