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
}
