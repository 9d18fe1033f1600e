/*
 * Stateless activity helpers.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager

/**
 * Small Activity helpers: run later on the main thread, hide the keyboard.
 */
object ActivityUtils {
    fun runDelayed(activity: Activity, delayMillis: Long, action: () -> Unit) {
        // A fresh Handler on the main looper runs action on the main thread after delayMillis,
        // whatever thread calls this.
        Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
    }

    fun hideKeyboard(activity: Activity) {
        // Falls back to the decor view when nothing has focus, so there is still a window token to
        // pass.
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
