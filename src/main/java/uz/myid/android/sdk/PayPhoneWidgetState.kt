package uz.myid.android.sdk

/**
 * UI state for the phone payment widget; isPayButtonEnabled is stored separately and is not
 * derived from hasValidPhone.
 */
data class PayPhoneWidgetState(
    val isPayButtonEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val phoneNumber: y1p = y1p(),
    val warningMessage: String? = null,
    val permissionDialogVisible: Boolean = false,
) {

    // Entered number with the 998 country code in front
    val fullPhone: String
        get() = "998${phoneNumber.k()}"

    // The entered part of the number must be exactly nine characters long
    val hasValidPhone: Boolean
        get() = phoneNumber.k().length == 9

    companion object
}
