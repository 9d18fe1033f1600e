/*
 * Caches one SimpleDateFormat per pattern and locale pair and returns that same instance on later
 * calls.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatCache {
    private val formatCache = mutableMapOf<Pair<String, Locale>, SimpleDateFormat>()

    fun getFormat(pattern: String, locale: Locale): SimpleDateFormat {
        val key = pattern to locale
        return formatCache.getOrPut(key) {
            SimpleDateFormat(pattern, locale).apply {
                // Only ddMMyyyy is strict, so a day like 32 is rejected instead of rolled over.
                if (pattern == "ddMMyyyy") isLenient = false
            }
        }
    }
}
