package uz.myid.android.sdk

import android.content.Context
import android.content.res.Configuration

/**
 * Screen facts the screens' bases read: night mode, the device class and the status bar height.
 */
object ScreenUtils {
    /** Anything but an explicit NIGHT_NO counts as dark. */
    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_NO

    /** The smallest screen width in dp: phones are below 600. */
    fun getDeviceType(context: Context): Int = context.resources.configuration.smallestScreenWidthDp

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
