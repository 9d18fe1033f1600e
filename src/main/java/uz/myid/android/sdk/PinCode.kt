package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/*
 * The PIN field of the design system (uz.click.evo.designsystem.components.pincode, PinCode.kt),
 * written in Kotlin from the decompiled Composer code that stood in this file.
 */

/**
 * PIN code column: a row with an optional loading indicator, the PIN (as dots or as digits)
 * and an eye button, followed by an optional error message.
 *
 * @param value        the current PIN value
 * @param modifier     optional modifier
 * @param isLoading    shows the indicator left of the PIN
 * @param errorMessage error text shown below the PIN, or null
 * @param isError      shows the PIN in error colors
 * @param length       the PIN length (default 5)
 * @param showPin      shows the digits instead of dots
 * @param isLocked     keeps the digits hidden and fills all dots
 * @param onEyeClick   triggers when the eye icon is clicked
 */
@Composable
fun PinCode(
    value: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    errorMessage: String? = null,
    isError: Boolean = false,
    length: Int = 5,
    showPin: Boolean = false,
    isLocked: Boolean = false,
    onEyeClick: () -> Unit = {},
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppTheme.colors.icon.accent)
                }
            }
            if (showPin && !isLocked) {
                PinText(value, length, isError)
            } else {
                PinIndicator(value, length, isError, isLocked)
            }
            IconButton(onClick = onEyeClick, enabled = !isLocked) {
                Icon(
                    painter = painterResource(if (showPin) R.drawable.eye_icon_shown else R.drawable.eye_icon_hidden),
                    contentDescription = null,
                    tint = AppTheme.colors.icon.secondary,
                )
            }
        }
        if (errorMessage != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = errorMessage,
                color = AppTheme.colors.text.error,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * [length] dots of 16 dp, one per digit: the entered ones filled with the accent colour, the rest
 * inactive; all in the error colour when [isError], all filled when [isLocked].
 */
@Composable
fun PinIndicator(
    value: String,
    length: Int,
    isError: Boolean,
    isLocked: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = AppTheme.colors
    Row(modifier = modifier) {
        repeat(length) { index ->
            val dotColor = when {
                isError -> colors.text.Error
                isLocked -> colors.background.Accent
                index < value.length -> colors.background.Accent
                else -> colors.background.Disabled
            }
            Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                Box(modifier = Modifier.size(16.dp).background(dotColor, CircleShape))
            }
        }
    }
}

/** The entered digits as text, in the error colour when [isError]. */
@Composable
fun PinText(
    value: String,
    length: Int,
    isError: Boolean,
    modifier: Modifier = Modifier,
) {
    Text(
        text = value.take(length),
        modifier = modifier,
        color = if (isError) AppTheme.colors.text.error else AppTheme.colors.text.primary,
        style = AppTheme.typography.head1Medium.copy(letterSpacing = AppTheme.typography.head1Medium.fontSize * 0.3f),
    )
}
