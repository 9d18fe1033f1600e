package com.app.basemodule.extensions

import java.math.BigDecimal
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

private fun String.hash(algorithm: String): String =
    MessageDigest.getInstance(algorithm).digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }

/** Lower-case hex digests of the UTF-8 bytes. */
fun String.md5(): String = hash("MD5")

fun String.sha256(): String = hash("SHA-256")

fun String.sha512(): String = hash("SHA-512")

@JvmName("md5Of")
fun md5(value: String): String = value.md5()

private fun decimalFormat(pattern: String): DecimalFormat {
    val symbols = DecimalFormatSymbols(Locale.US).apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }
    return DecimalFormat(pattern, symbols)
}

/** The amount with a space between thousands and at most two decimals: 1 234 567.5 */
fun Number.formatDecimals(): String =
    decimalFormat("#,##0.##").format(if (this is BigDecimal) this else BigDecimal(toString()))

fun String.formatDecimals(): String = toBigDecimalOrNull()?.formatDecimals() ?: this

/** The number with at most two decimals and no grouping: 1234567.5 */
fun formatDecimalsWithoutSeparator(value: Number): String =
    decimalFormat("0.##").format(if (value is BigDecimal) value else BigDecimal(value.toString()))

/** Card expiry as MM/YY: a bare four-digit value gets the slash after its first two digits. */
fun String.formatExpirationDate(): String =
    if (length == 4 && all { it.isDigit() }) "${substring(0, 2)}/${substring(2)}" else this

@JvmName("formatExpirationDateOf")
fun formatExpirationDate(date: String): String = date.formatExpirationDate()

/** Epoch milliseconds in the given pattern. */
fun Long.formatDate(timeFormatString: String): String =
    SimpleDateFormat(timeFormatString, Locale.getDefault()).format(Date(this))

@JvmName("formatDateOf")
fun formatDate(time: Long, timeFormatString: String): String = time.formatDate(timeFormatString)

/** Epoch milliseconds as HH:mm. */
fun Long.getTimeFormat(): String = formatDate("HH:mm")

fun Calendar.year(): Int = get(Calendar.YEAR)

/** Moves the calendar to the start (00:00:00.000) of its day. */
fun Calendar.toBeginDay(): Calendar {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return this
}

/** The object as a map; nested objects and arrays become maps and lists, JSON null stays JSONObject.NULL. */
fun JSONObject.toMap(): HashMap<String, Any> =
    keys().asSequence().associateWithTo(HashMap()) { key -> unwrapJson(get(key)) }

private fun unwrapJson(value: Any): Any = when (value) {
    is JSONObject -> value.toMap()
    is JSONArray -> (0 until value.length()).map { unwrapJson(value.get(it)) }
    else -> value
}
