package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

/**
 * The intent extra under key, read on first use; null when it is missing or of another type.
 */
inline fun <reified T> Activity.safeGet(key: String): Lazy<T?> = lazy { intent?.extras?.get(key) as? T }

/**
 * Shows message as a short toast.
 */
fun Context.showMessage(message: String) = ToastUtils.show(this, message)

/**
 * Shows message as a short toast.
 */
fun Context.showToast(message: String) = ToastUtils.show(this, message)

/**
 * Tints the indeterminate drawable of progressBar with the colour resource colorRes.
 */
fun Context.tintIndeterminate(progressBar: ProgressBar, colorRes: Int) {
    progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(this, colorRes))
}
