/*
 * Holds the support form's state and derives length checks and a counter label from a
 * 500-character limit.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue

private const val MESSAGE_MAX_LENGTH = 500

data class SupportWebPartUiState(
    val loading: Boolean = false,
    val phoneNumber: String = "",
    val message: TextFieldValue = TextFieldValue(""),
    val showMessageSentSuccessfully: Boolean = false,
    val showMessageSentError: Boolean = false,
    val showMessageSentReachedLimitError: Boolean = false,
) {
    val isMessageTooLong: Boolean
        get() = message.text.length > MESSAGE_MAX_LENGTH

    /**
     * Empty text is invalid, while exactly 500 characters is both valid and not too long.
     */
    val isMessageValid: Boolean
        get() = message.text.isNotEmpty() && message.text.length <= MESSAGE_MAX_LENGTH

    /**
     * For example, 42 characters gives "42/500".
     */
    val messageLengthLabel: String
        get() = "${message.text.length}/$MESSAGE_MAX_LENGTH"
}
