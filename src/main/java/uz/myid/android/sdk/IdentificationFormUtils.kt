package uz.myid.android.sdk

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Date and image helpers of the identification form (IdentityVerificationViewModel). */

fun getYear(calendar: Calendar): Int = calendar.get(Calendar.YEAR)

/** Moves [calendar] to the last moment of its year: the latest birth date the form accepts. */
fun applyMaxTime(calendar: Calendar) {
    calendar.set(Calendar.MONTH, Calendar.DECEMBER)
    calendar.set(Calendar.DAY_OF_MONTH, 31)
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
}

/** Moves [calendar] to the first moment of its year: the earliest birth date the form accepts. */
fun applyMinTime(calendar: Calendar) {
    calendar.set(Calendar.MONTH, Calendar.JANUARY)
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
}

/** The number with a leading zero below 10: 3 gives "03". */
fun twoDigits(value: Int): String = if (value < 10) "0$value" else value.toString()

/** [date] written in pattern [from] rewritten in pattern [to]; null when it does not parse. */
fun formatDate(date: String, from: String, to: String): String? =
    try {
        SimpleDateFormat(from, Locale.ROOT).parse(date)?.let { SimpleDateFormat(to, Locale.ROOT).format(it) }
    } catch (e: ParseException) {
        null
    }

/** The photo as JPEG bytes. */
fun bitmapToBytes(bitmap: Bitmap): ByteArray {
    val stream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
    return stream.toByteArray()
}
