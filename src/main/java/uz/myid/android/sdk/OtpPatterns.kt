package uz.myid.android.sdk

/**
 * What a one-time code field takes: an SMS code is up to six digits; a code given otherwise (by
 * a call or another channel) up to six letters or digits.
 */
object OtpPatterns {
    val smsCode = Regex("\\d{0,6}")
    val generalCode = Regex("[A-Za-z0-9]{0,6}")
}

/** The code after the word "Kod" in an SMS text ("Kod: 123456"); null when there is none. */
fun extractKodCode(message: String?): String? =
    message?.let { Regex("(?i)kod\\D{0,3}(\\d{4,6})").find(it)?.groupValues?.get(1) }

/** The first group of exactly six digits in [message]; null when there is none. */
fun extractSixDigitCode(message: String?): String? =
    message?.let { Regex("(?<!\\d)\\d{6}(?!\\d)").find(it)?.value }
