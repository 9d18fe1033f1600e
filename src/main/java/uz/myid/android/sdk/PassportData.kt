package uz.myid.android.sdk

/**
 * What the document scanner reads from a passport's or ID card's machine-readable zone: the series
 * and number, the personal number (PINFL) and the birth date as ddMMyy.
 */
data class PassportData(
    val series: String,
    val documentNumber: String,
    val birthDate: String,
)
