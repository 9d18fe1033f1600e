/*
 * Immutable state for the card-holder name form; the defaults give an empty form with Next
 * disabled.
 */
package uz.myid.android.sdk

data class VisaCardHolderUiState (
    val isNextEnabled: Boolean = false,
    val firstName: String = "",
    val lastName: String = "",
    val isFirstNameError: Boolean = false,
    val isLastNameError: Boolean = false,
    val bankColor: String = "",
    val image: String = "",
    val cardHolder: String = "",
    val cardNumber: String = "",
    val isContinueButtonLoading: Boolean = false,
) {
    /**
     * Both names need at least two characters and must pass matchesEmptyString; for example, a
     * firstName of "Al" passes the length check, while "A" fails it.
     */
    val isValid: Boolean
        get() = firstName.length >= 2 && lastName.length >= 2 && firstName.matchesEmptyString() &&
                lastName.matchesEmptyString()
}
