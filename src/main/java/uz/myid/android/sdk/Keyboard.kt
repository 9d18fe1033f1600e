package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/*
 * The PIN pad of the design system (uz.click.evo.designsystem.components.pincode, Keyboard.kt),
 * written in Kotlin from the decompiled Composer code that stood in this file.
 */

/**
 * One 96 x 64 dp key clipped to the theme's medium shape, with a ripple in the primary text
 * colour.
 */
@Composable
fun KeyboardItem(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Box(
        modifier = modifier
            .size(width = 96.dp, height = 64.dp)
            .clip(LocalAppShapes.current.buttonShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.text.Primary),
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Rows 1-2-3, 4-5-6, 7-8-9, then the extra key, 0 and backspace. Digits reach [onDigitClick] as
 * one-character strings ("1"), not as numbers. The extra key's place is kept even when no
 * [onExtraClick] is given; its icon shows only with one, in the accent colour when
 * [extraHighlighted]. Backspace is tinted as active only when [backspaceActive].
 */
@Composable
fun Keyboard(
    onDigitClick: (String) -> Unit,
    onBackspaceClick: () -> Unit,
    onExtraClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    backspaceActive: Boolean = false,
    digitsEnabled: Boolean = true,
    extraHighlighted: Boolean = false,
) {
    val colors = AppTheme.colors
    Column(modifier = modifier.wrapContentSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9")).forEach { row ->
            Row {
                row.forEach { digit ->
                    KeyboardItem(
                        content = { Text(text = digit, color = colors.text.primary, style = AppTheme.typography.head1Regular) },
                        onClick = { onDigitClick(digit) },
                        enabled = digitsEnabled,
                    )
                }
            }
        }
        Row {
            KeyboardItem(
                content = {
                    if (onExtraClick != null) {
                        Icon(
                            painter = painterResource(R.drawable.ic_extra_action),
                            contentDescription = null,
                            tint = if (extraHighlighted) colors.icon.accent else colors.icon.primary,
                        )
                    }
                },
                onClick = { onExtraClick?.invoke() },
            )
            KeyboardItem(
                content = { Text(text = "0", color = colors.text.primary, style = AppTheme.typography.head1Regular) },
                onClick = { onDigitClick("0") },
                enabled = digitsEnabled,
            )
            KeyboardItem(
                content = {
                    Icon(
                        painter = painterResource(R.drawable.ic_backspace),
                        contentDescription = null,
                        tint = if (backspaceActive) colors.icon.primary else colors.icon.Disabled,
                    )
                },
                onClick = onBackspaceClick,
            )
        }
    }
}
