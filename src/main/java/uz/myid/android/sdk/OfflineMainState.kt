/*
 * Immutable state for an offline main screen with defaults for each field. It has two derived
 * flags that are recomputed from the fields on every read.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue

data class OfflineMainState(
    val isIdentified: Boolean = false,
    val isFraud: Boolean = false,
    val isEnabledSafeMode: Boolean = false,
    val profilePicUrl: String? = null,
    val phoneNumber: TextFieldValue = TextFieldValue(),
    val userLevelPercent: Int? = null,
    val isNetworkConnected: Boolean = false,
    val permissionDialogVisible: Boolean = false
) {
    /**
     * Valid only when the text has exactly 9 characters, so 8 or 10 fail.
     */
    val isPhoneNumberValid: Boolean
        get() = 9 == phoneNumber.text.length

    /**
     * All three conditions must hold, so userLevelPercent 40 with isFraud true still yields false.
     */
    val hasUserLevelPercent: Boolean
        get() = userLevelPercent != null && isFraud.not() && isEnabledSafeMode.not()

    companion object
}
