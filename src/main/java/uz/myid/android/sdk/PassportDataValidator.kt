package uz.myid.android.sdk

/**
 * Checks the passport data a MyID run is configured with: a passport series and number (two Latin
 * letters and seven digits, e.g. AA1234567) or a 14-digit PINFL.
 */
object PassportDataValidator {
    private val seriesAndNumber = Regex("^[A-Z]{2}[0-9]{7}$")
    private val pinfl = Regex("^[0-9]{14}$")

    @JvmStatic
    fun isValid(passportData: String?): Boolean {
        val value = passportData?.trim()?.uppercase() ?: return false
        return seriesAndNumber.matches(value) || pinfl.matches(value)
    }

    /**
     * The birth date a PINFL holds, as dd.MM.yyyy: digits 2-7 are DDMMYY, the first digit gives the
     * century (1-2 the 1800s, 3-4 the 1900s, 5-6 the 2000s).
     */
    @JvmStatic
    fun extractBirthDate(pinfl: String): String {
        val century = 18 + (pinfl[0].digitToInt() - 1) / 2
        return pinfl.substring(1, 3) + "." + pinfl.substring(3, 5) + "." + century + pinfl.substring(5, 7)
    }
}
