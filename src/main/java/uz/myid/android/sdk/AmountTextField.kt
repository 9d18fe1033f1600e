/*
 * Composable amount input that wraps AppTextFieldValue as a single-line field. Each edit goes
 * through AmountFormatter.formatWithCursor with the hasDecimals and decimals settings, and
 * onValueChange fires only when the formatted result differs from the current value. Display goes
 * through a remembered AmountVisualTransformation built from the placeholder, and the keyboard
 * switches between a decimal pad and a number pad.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.Unit

@Suppress("LongParameterList")
@Composable
fun AmountTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    prefix: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    label: String? = null,
    placeholder: String = "",
    supportingText: String? = null,
    hasDecimals: Boolean = false,
    decimals: Int = 2,
) {
    // Keyed on placeholder, so the same transformation instance is kept across recompositions and
    // rebuilt only when the placeholder text changes.
    val visualTransformation =
        remember(placeholder) {
            AmountVisualTransformation(placeholderDisplay = placeholder)
        }

    val keyboardOptions = KeyboardOptions(
        keyboardType = if (hasDecimals) KeyboardType.Decimal else KeyboardType.Number,
        imeAction = ImeAction.Done,
    )

    // The value key is needed because the lambda compares against the current value; without it, a
    // stale value would wrongly suppress or repeat reports.
    val onIndexedInputChange: (TextFieldValue) -> Unit =
        remember(hasDecimals, decimals, value, onValueChange) {
            { input: TextFieldValue ->
                val formatted = AmountFormatter.formatWithCursor(
                    input = input,
                    hasDecimals = hasDecimals,
                    decimals = decimals,
                )
                // Only report a change when formatting produced a different value
                if (value != formatted) {
                    onValueChange(formatted)
                }
            }
        }

    AppTextFieldValue(
        value = value,
        onValueChange = onIndexedInputChange,
        modifier = modifier,
        label = label,
        leadingIcon = leadingIcon,
        prefix = prefix,
        suffix = suffix,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        supportingText = supportingText,
        singleLine = true,
    )
}
