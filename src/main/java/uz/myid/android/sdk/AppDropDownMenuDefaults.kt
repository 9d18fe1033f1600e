package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * The dropdown's default colours (AppDropDownMenu's parameters), written from its callers: the
 * theme's primary text, disabled text, island background and secondary stroke (chosen).
 */
object AppDropDownMenuDefaults {
    @Composable
    fun textColor(): Color = AppTheme.colors.text.Primary

    @Composable
    fun disabledTextColor(): Color = AppTheme.colors.text.Disabled

    @Composable
    fun backgroundColor(): Color = AppTheme.colors.background.Island

    @Composable
    fun borderColor(): Color = AppTheme.colors.stroke.Secondary
}

/** Places a popup under its anchor's left edge, moved by [offset] (AppDropDownMenu's menu). */
class OffsetPopupPositionProvider(private val offset: IntOffset) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset = IntOffset(anchorBounds.left + offset.x, anchorBounds.bottom + offset.y)
}
