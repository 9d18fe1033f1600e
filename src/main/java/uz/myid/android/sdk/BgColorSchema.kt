/*
 * Groups the background colours of a theme into one immutable value, with nested hover and focus
 * schemas, and maps several role names onto a few of those colours so callers can ask by purpose
 * instead of by palette name.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

data class BgColorSchema(
    val Ocean: Color,
    val Island: Color,
    val Peninsula: Color,
    val Accent: Color,
    val AlwaysBlue: Color,
    val Disabled: Color,
    val Natural: Color,
    val NaturalTransp: Color,
    val Tertiary: Color,
    val Glass: Color,
    val Success: Color,
    val Neutral: Color,
    val Attention: Color,
    val Error: Color,
    val Backdrop: Color,
    val ForBannerX: Color,
    val IslandTransp: Color,
    val Hover: HoverColorSchema,
    val Focus: FocusColor
)

// Lowercase names for the Compose callers (AppTheme.colors.background.accent and the like).
val BgColorSchema.accent: Color get() = Accent
val BgColorSchema.tertiary: Color get() = Tertiary
/**
 * Primary, screen, main and background all resolve to Ocean, so changing Ocean recolours all four
 * roles at once.
 */
val BgColorSchema.primary: Color get() = Ocean
val BgColorSchema.screen: Color get() = Ocean
val BgColorSchema.main: Color get() = Ocean
val BgColorSchema.background: Color get() = Ocean
/**
 * Surface and secondary both read Island.
 */
val BgColorSchema.surface: Color get() = Island
val BgColorSchema.secondary: Color get() = Island
val BgColorSchema.inactive: Color get() = Disabled
