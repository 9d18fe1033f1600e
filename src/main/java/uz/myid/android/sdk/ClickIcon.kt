package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

/**
 * Icon colours of [ClickColorSchema], in the order [ThemeConfigs] builds them. The names follow
 * [TextColorSchema]'s roles for the same slots.
 */
data class ClickIcon(
    val Accent: Color,
    val Secondary: Color,
    val Disabled: Color,
    val AlwaysWhite: Color,
    val OnDisabled: Color,
    val Primary: Color,
    val AlwaysBlack: Color,
    val Success: Color,
    val Attention: Color,
    val Error: Color,
)

// Lowercase names for the Compose callers (AppTheme.colors.icon.primary and the like).
val ClickIcon.primary: Color get() = Primary
val ClickIcon.secondary: Color get() = Secondary
val ClickIcon.accent: Color get() = Accent
val ClickIcon.tertiary: Color get() = Secondary
