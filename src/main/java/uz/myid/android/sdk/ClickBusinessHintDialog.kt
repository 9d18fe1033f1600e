package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

/**
 * The hint under the business badge of the cards header: a tap on it or outside closes it.
 * Written from its caller (CardsWidgetRoute), which gives the badge's coordinates.
 */
@Composable
internal fun ClickBusinessHintDialog(anchor: LayoutCoordinates, onDismiss: () -> Unit) {
    val position = anchor.positionInWindow()
    val below = IntOffset(position.x.roundToInt(), position.y.roundToInt() + anchor.size.height)
    Popup(
        popupPositionProvider = object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset = below
        },
        onDismissRequest = onDismiss,
    ) {
        Text(
            text = stringResource(R.string.clickBusinessHint),
            modifier = Modifier
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.background.surface)
                .clickable(onClick = onDismiss)
                .padding(12.dp),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
        )
    }
}
