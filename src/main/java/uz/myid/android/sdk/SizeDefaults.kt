/*
 * Default component dimensions in dp; contentPadding fills in default horizontal and vertical
 * padding and uses zero bottom padding.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

object SizeDefaults {
    val defaultWidth = Dp(280f)
    val defaultHeight = Dp(56f)

    val defaultStroke = Dp(1f)
    val strongStroke = Dp(2f)

    val defaultBorder = defaultStroke
    val strongBorder = strongStroke

    fun contentPadding(
        start: Dp = defaultHorizontalPadding,
        top: Dp = defaultVerticalPadding,
        end: Dp = defaultHorizontalPadding,
        bottom: Dp = Dp(0f)
    ): PaddingValues {
        return PaddingValues(start, top, end, bottom)
    }
}
