/*
 * Two clickable Compose Surfaces for the design system's buttons: one centres any content, the
 * other puts an icon before a label. Both take the click, shape and fill from the caller. Both
 * default to a transparent circle, so only the content shows until a container colour is given.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The design system's round icon button: [content] centred on a [containerColor] surface of
 * [shape]; a tap calls [onClick].
 */
@Composable
fun AppIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    containerColor: Color = Color.Transparent,
    content: @Composable () -> Unit,
) {
    // The Surface's onClick makes the whole shape the touch target. The Box has no size of its
    // own, so the button is as large as its content plus whatever the modifier adds.
    Surface(onClick = onClick, modifier = modifier, shape = shape, color = containerColor) {
        Box(contentAlignment = Alignment.Center) {
            content()
        }
    }
}

/**
 * The design system's pill button with an icon before its text, both drawn in [contentColor].
 */
@Composable
fun AppIconTextButton(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    containerColor: Color = Color.Transparent,
    contentColor: Color = LocalContentColor.current,
) {
    // The Surface provides contentColor as LocalContentColor to the Row, so an icon and text that
    // read it are tinted together. The default keeps the surrounding colour.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
    ) {
        // The 16dp horizontal padding keeps the icon and text clear of the pill's rounded ends.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon()
            text()
        }
    }
}
