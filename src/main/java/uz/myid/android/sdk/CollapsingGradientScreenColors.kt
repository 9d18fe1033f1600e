/*
 * Bundles the solid background, the gradient ends, and the initial and scrolled colours of the
 * title, subtitle and icon for a collapsing gradient screen.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

internal data class CollapsingGradientScreenColors(
    val solidBackgroundColor: Color,
    val gradientTopColor: Color,
    val gradientEndColor: Color,
    val initialTitleColor: Color,
    val scrolledTitleColor: Color,
    val initialSubtitleColor: Color,
    val scrolledSubtitleColor: Color,
    val initialIconColor: Color,
    val scrolledIconColor: Color,
)
