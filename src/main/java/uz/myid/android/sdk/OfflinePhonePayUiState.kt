/*
 * Holds phone-pay form input and checks it; the form is valid only when both the amount and the
 * phone number pass.
 */
package uz.myid.android.sdk

import kotlin.text.toIntOrNull

data class OfflinePhonePayUiState(
    val phoneNumber: String = "",
    val payAmount: String = "",
    val showPermissionDeniedDialog: Boolean = false
) {
    fun isValid(): Boolean {
        return isPayAmountValid() && isPhoneNumberValid()
    }

    fun isPayAmountValid(): Boolean {
        // Text that is not a number or overflows Int gives false; for example, "999" fails and
        // "1000" passes.
        return payAmount.toIntOrNull()?.let { it >= 1000 } ?: false
    }

    fun isPhoneNumberValid(): Boolean {
        // Only the length is checked, so any nine characters pass.
        return phoneNumber.length == 9
    }

    companion object
}
