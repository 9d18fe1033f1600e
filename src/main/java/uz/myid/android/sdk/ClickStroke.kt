package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

/**
 * Stroke (border and divider) colours of [ClickColorSchema], in the order [ThemeConfigs] builds
 * them. Ocean, Island and Peninsula are the borders drawn on the background of the same name.
 */
data class ClickStroke(
    val Primary: Color,
    val Accent: Color,
    val Secondary: Color,
    val Disabled: Color,
    val Success: Color,
    val Attention: Color,
    val Error: Color,
    val Ocean: Color,
    val Island: Color,
    val Peninsula: Color,
    val Focus: Color,
)
