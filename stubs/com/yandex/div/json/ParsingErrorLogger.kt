// Stand-in for DivKit (not served here): receives the errors met while parsing a layout.
package com.yandex.div.json

import android.util.Log

fun interface ParsingErrorLogger {
    fun logError(e: Exception)

    companion object {
        @JvmField
        val LOG = ParsingErrorLogger { e -> Log.e("DivParsing", e.message ?: e.toString()) }

        @JvmField
        val ASSERT = ParsingErrorLogger { e -> throw e }
    }
}
