package uz.myid.android.sdk

import android.app.Activity
import android.view.WindowManager

/**
 * Keeps a screen out of screenshots, screen recordings and the recents preview.
 */
object WindowSecurity {
    fun applySecureFlag(activity: Activity) {
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }
}

/** Sets or clears FLAG_SECURE on this activity's window, as a screen guard overlay comes and goes. */
fun Activity.setScreenSecure(secure: Boolean) {
    if (secure) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
