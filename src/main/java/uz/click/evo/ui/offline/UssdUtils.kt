/*
 * Collects the amount limits, input regexes and display masks for offline card and phone entry.
 */
package uz.click.evo.ui.offline

object UssdUtils {
    const val MIN_AMOUNT = 100

    /**
     * A three-digit prefix plus 13 digits gives 16 digits, the count CARD_MASK's four groups of
     * four hold.
     */
    const val CARD_NUMBER_REGEX = "^(860|880|986)[0-9]{13}\$"
    const val CARD_MASK = "{####} {####} {####} {####}"
    const val PHONE_NUMBER_REGEX = "^(90|91|99|98|93|97|94)[0-9]{7}\$"
    const val PHONE_DEFAULT_REGEX = "^(9)[0-9]{8}\$"
    const val PHONE_MASK = "+998 ([9]{#}) {###} {##} {##}"
    const val PHONE_PREFIX = "+998 (9"

    const val MIN_TRANSFER_AMOUNT = 1_000F
    const val MAX_AMOUNT = 1_000_000_000F
}
