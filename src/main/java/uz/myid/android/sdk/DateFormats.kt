package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats of the notification payloads. */
object DateFormats {
    /** A push payload's createDate, e.g. "2024-05-01 12:30:00"; a new instance each call (not thread-safe). */
    fun dateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
}
