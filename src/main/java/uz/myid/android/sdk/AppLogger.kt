package uz.myid.android.sdk

import android.util.Log

/**
 * Crash and event log. The crash-reporting service the app sends to is not reachable here, so
 * reports go to the Android log (with the user id they belong to) and nowhere else.
 */
class AppLogger private constructor() {
    private var userId: String? = null

    /** Sets the id later reports belong to. */
    operator fun invoke(userId: String?) {
        this.userId = userId
    }

    fun report(throwable: Throwable) {
        Log.e(TAG, "user=$userId", throwable)
    }

    companion object {
        private const val TAG = "AppLogger"
        private val shared = AppLogger()

        @JvmStatic
        fun getInstance(): AppLogger = shared

        @JvmStatic
        fun instance(): AppLogger = shared

        @JvmStatic
        fun debug(tag: String, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic
        fun info(tag: String, message: String) {
            Log.i(tag, message)
        }

        @JvmStatic
        fun warn(tag: String, message: String) {
            Log.w(tag, message)
        }

        @JvmStatic
        fun error(tag: String, message: String, throwable: Throwable?) {
            Log.e(tag, message, throwable)
        }
    }
}
