/*
 * Draws a single-line text field inside a rounded, bordered box, with the optional label above the
 * text and the optional error text below the box. The border colour follows from the error and the
 * focus read from interactionSource. Edits are passed to the caller only when they match the
 * filter. The field shows only what the caller supplies as value.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/**
 * The design system's text field: [label] above the text, a border in the accent colour while
 * focused and in the error colour with [error], which is shown under the field. A change is taken
 * only when the new text matches [regex].
 */
@Composable
fun BaseTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: String? = null,
    regex: Regex? = null,
    label: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val colors = AppTheme.colors
    // Focus is read from the same interaction source that is given to BasicTextField, so a
    // caller-supplied source observes the same focus changes.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // An error takes precedence over focus: a focused field with an error keeps the error border.
    val borderColor = when {
        error != null -> colors.stroke.Error
        isFocused -> colors.stroke.Accent
        else -> colors.stroke.Primary
    }
    // Background and border share this shape, so the border follows the rounded corners.
    val shape = LocalAppShapes.current.inputShape
    Column(modifier = modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .background(colors.background.Island, shape)
                .border(1.dp, borderColor, shape)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            Column {
                if (label != null) {
                    // The label inherits the secondary-coloured body style unless it sets its own.
                    CompositionLocalProvider(LocalTextStyle provides AppTheme.typography.body.copy(color = colors.text.secondary), content = label)
                }
                // The field is controlled: a rejected edit never reaches onValueChange, so value
                // stays as it was and the text does not change. matches needs the whole text to
                // match; with Regex("\\d{0,4}"), "123" passes and "12345" is dropped. A regex that
                // does not match the empty string makes the field impossible to clear.
                BasicTextField(
                    value = value,
                    onValueChange = { if (regex == null || regex.matches(it)) onValueChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = AppTheme.typography.bodyLarge.copy(color = colors.text.primary),
                    keyboardOptions = keyboardOptions,
                    singleLine = true,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(colors.text.accent),
                )
            }
        }
        // The error text sits under the box, aligned with the text's 16 dp inset.
        if (error != null) {
            Text(
                text = error,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = colors.text.error,
                style = AppTheme.typography.body,
            )
        }
    }
}
