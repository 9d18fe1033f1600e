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
