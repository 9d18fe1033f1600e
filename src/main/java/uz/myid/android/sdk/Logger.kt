/*
 * Writes messages to the Android log. The top-level calls always log under the fixed tag "Logger".
 * tag and withTag both return a Tagged writer that logs under the caller's tag at debug, info,
 * warn or error level. Each Tagged holds only its tag, so nothing is shared between callers.
 */
package uz.myid.android.sdk

import android.util.Log

/**
 * Tagged debug log: `Logger.tag("X").debug(...)` writes to the Android log under that tag.
 */
object Logger {
    fun tag(tag: String): Tagged = Tagged(tag)

    fun withTag(tag: String): Tagged = Tagged(tag)

    fun logError(throwable: Throwable, message: String) {
        Log.e("Logger", message, throwable)
    }

    fun logError(throwable: Throwable) {
        // throwable.message is nullable, so a throwable without a message logs with a null
        // message.
        Log.e("Logger", throwable.message, throwable)
    }

    fun logInfo(message: String) {
        Log.i("Logger", message)
    }

    fun logErrorMessage(message: String) {
        Log.e("Logger", message)
    }

    class Tagged(private val tag: String) {
        fun log(message: String) {
            Log.d(tag, message)
        }

        /**
         * Formats with the default locale; a format that doesn't fit args throws before anything
         * is logged.
         */
        fun log(format: String, vararg args: Any?) {
            Log.d(tag, String.format(format, *args))
        }

        fun debug(message: String) {
            Log.d(tag, message)
        }

        fun info(message: String) {
            Log.i(tag, message)
        }

        fun warn(message: String) {
            Log.w(tag, message)
        }

        fun error(throwable: Throwable, message: String) {
            Log.e(tag, message, throwable)
        }
    }
}
