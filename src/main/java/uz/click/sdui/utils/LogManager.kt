package uz.click.sdui.utils

import android.util.Log

/**
 * Debug log of the server-driven screens.
 */
object LogManager {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
