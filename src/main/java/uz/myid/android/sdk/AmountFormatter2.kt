package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date labels of the report filter: a time in milliseconds in the given pattern. */
object AmountFormatter2 {
    fun formatDate(date: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(date))
}
