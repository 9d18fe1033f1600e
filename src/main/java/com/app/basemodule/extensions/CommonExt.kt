package com.app.basemodule.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

/** Density-independent pixels to pixels. */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

val Float.px: Float
    get() = this * Resources.getSystem().displayMetrics.density

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

/** A device whose smallest width is at least 600dp. */
val Context.isTablet: Boolean
    @JvmName("isTabletProperty")
    get() = resources.configuration.smallestScreenWidthDp >= 600

fun Context.isTablet(): Boolean = isTablet

/** Runs f on the main thread after delay milliseconds. */
fun Any.withDelay(delay: Long, f: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ f() }, delay)
}

@JvmName("withDelayOf")
fun withDelay(owner: Any, delay: Long, f: () -> Unit) = owner.withDelay(delay, f)

fun Context.getCompatDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

fun Context.toastSH(message: String?) {
    Toast.makeText(this, message ?: "", Toast.LENGTH_SHORT).show()
}

fun Activity.hideKeyBoard() {
    val view: View = currentFocus ?: window.decorView
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyBoard() {
    activity?.hideKeyBoard()
}

fun Activity.showKeyBoard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = currentFocus
    if (view != null) {
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    } else {
        @Suppress("DEPRECATION")
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}

/** Decodes the image behind the uri, or null when it cannot be read. */
fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? =
    try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

/** Java-style entry points, for callers that name the class. */
object CommonExt {
    @JvmStatic
    fun getPx(value: Int): Int = value.px

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.isTablet
}
