package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue

/**
 * UI state for the phone payment widget; isPayButtonEnabled is stored separately and is not
 * derived from hasValidPhone.
 */
data class PayPhoneWidgetState(
    val isPayButtonEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val phoneNumber: TextFieldValue = TextFieldValue(),
    val warningMessage: String? = null,
    val permissionDialogVisible: Boolean = false,
) {

    // Entered number with the 998 country code in front
    val fullPhone: String
        get() = "998${phoneNumber.text}"

    // The entered part of the number must be exactly nine characters long
    val hasValidPhone: Boolean
        get() = phoneNumber.text.length == 9

    companion object
}
