/*
 * Draws the phone number input and formats full numbers for display. PhoneNumberField is
 * stateless: the caller owns the TextFieldValue and gets each accepted edit through onValueChange,
 * while the border colour follows the shared interaction source's focus state and the error text.
 * formatPhoneNumber works apart from the field and groups a twelve-digit number with its country
 * code.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/** Digits of a local number after the +998 country code. */
private const val PHONE_DIGITS = 9

/**
 * The phone number input: the +998 code, then up to nine digits (anything else is not taken).
 * The border takes the accent colour while focused and the error colour with [errorText], which
 * is shown under the field.
 */
@Composable
fun PhoneNumberField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    errorText: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val colors = AppTheme.colors
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The error colour wins over focus, so a focused field with an error still shows the error
    // border.
    val borderColor = when {
        errorText != null -> colors.stroke.Error
        isFocused -> colors.stroke.Accent
        else -> colors.stroke.Primary
    }
    val shape = LocalAppShapes.current.inputShape
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(colors.background.Island, shape)
                .border(1.dp, borderColor, shape)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The +998 prefix is drawn as plain text and is never part of value, so the value
            // holds only the local digits that PhoneInputState.phone later prefixes with "998".
            Text(text = "+998", color = colors.text.primary, style = AppTheme.typography.bodyLarge)
            Spacer(Modifier.width(8.dp))
            // An edit that breaks the rule is dropped whole, not trimmed, and the field keeps its
            // last value. Typing a tenth digit gives length 10 and is ignored, and pasting
            // "+998901234567" is ignored because of '+'. Clearing the field passes, since all() is
            // true on an empty string.
            BasicTextField(
                value = value,
                onValueChange = { if (it.text.length <= PHONE_DIGITS && it.text.all(Char::isDigit)) onValueChange(it) },
                modifier = Modifier.weight(1f),
                textStyle = AppTheme.typography.bodyLarge.copy(color = colors.text.primary),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(colors.text.accent),
            )
        }
        if (errorText != null) {
            Text(
                text = errorText,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = colors.text.error,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * A number with its country code as the screens show it: "998901234567" gives
 * "+998 90 123 45 67". Other lengths are returned unchanged.
 */
fun String.formatPhoneNumber(): String {
    // Non-digits are stripped first, so an already formatted "+998 90 123 45 67" still yields
    // twelve digits and comes back in the same form.
    val digits = filter(Char::isDigit)
    // The receiver is returned as given, spaces and all, not the filtered digits.
    if (digits.length != 12) return this
    // For "998901234567" the slices 0–3, 3–5, 5–8, 8–10 and 10–12 give 998, 90, 123, 45 and 67.
    return "+${digits.substring(0, 3)} ${digits.substring(3, 5)} ${digits.substring(5, 8)} " +
        "${digits.substring(8, 10)} ${digits.substring(10, 12)}"
}
