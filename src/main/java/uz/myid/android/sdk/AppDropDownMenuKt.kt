/*
 * A Compose dropdown whose 44dp field shows the label of the current value, or the placeholder,
 * and toggles a remembered expanded flag when tapped. While the flag is set, a focusable Popup
 * lists every entry of the list. The field's onGloballyPositioned callback stores its pixel width,
 * its size and its window position in remembered state. The popup reads these to match the field's
 * width and to cap its height to the room below the field. Choosing a row or dismissing the popup
 * calls the caller's lambda first and then clears the flag, and both the field and the rows get
 * their labels from the same callback.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * Fixed height of each row and the unit of the popup's height cap, so 12 visible items give 36dp ×
 * 12 = 432dp.
 */
private val MenuItemMinHeight = 36.dp

private fun getScrollOffset(state: MutableIntState): Int = state.intValue

private fun setScrollOffset(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun getMenuOffset(state: MutableState<Offset>): Offset = state.value

private fun setMenuOffset(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

private fun getTextOffset(state: MutableState<Size>): Size = state.value

private fun setTextOffset(state: MutableState<Size>, value: Size) {
    state.value = value
}

private fun isExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Runs on each layout of the outer Box. It writes the width in pixels into the int state that
 * later sets the popup width. The size and window position are used to find where the field ends
 * vertically.
 */
private fun onMenuSizeChanged(
    widthState: MutableIntState,
    sizeState: MutableState<Size>,
    positionState: MutableState<Offset>,
    coordinates: LayoutCoordinates
) {
    setScrollOffset(widthState, coordinates.size.width)
    setTextOffset(sizeState, coordinates.size.toSize())
    setMenuOffset(positionState, coordinates.positionInWindow())
}

private fun toggleExpanded(state: MutableState<Boolean>) {
    setExpanded(state, !isExpanded(state))
}

/**
 * The caller's onDismiss runs before the flag is cleared, and the popup disappears on the next
 * recomposition.
 */
private fun dismissMenu(onDismiss: () -> Unit, state: MutableState<Boolean>) {
    onDismiss()
    setExpanded(state, false)
}

/**
 * The chosen item is handed to the caller unchanged, then the menu closes.
 */
private fun selectItem(onItemSelected: (Any) -> Unit, value: Any, state: MutableState<Boolean>) {
    onItemSelected(value)
    setExpanded(state, false)
}

@Composable
fun AppDropDownMenu(
    modifier: Modifier = Modifier,
    list: List<Any>,
    nullable: Any?,
    maxVisibleItems: Int = 12,
    callback: (Any) -> String,
    placeholder: String = "",
    textStyle: TextStyle = getAppTypo().body,
    textColor: Color = AppDropDownMenuDefaults.textColor(),
    disabledTextColor: Color = AppDropDownMenuDefaults.disabledTextColor(),
    backgroundColor: Color = AppDropDownMenuDefaults.backgroundColor(),
    borderColor: Color = AppDropDownMenuDefaults.borderColor(),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    iconRes: Int = R.drawable.ic_arrow_down,
    shape: Shape = getAppShapes().inputShape,
    onItemSelected: (Any) -> Unit,
    onDismiss: () -> Unit = {}
) {
    val expanded = remember { mutableStateOf(false) }
    // A null value shows the placeholder, and any other value is turned into text by the callback.
    val properties = nullable?.let(callback) ?: placeholder
    val scrollOffset = remember { mutableIntStateOf(0) }
    val menuOffset = remember { mutableStateOf(Offset.Zero) }
    val menuBounds = remember { mutableStateOf(Size.Zero) }
    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current
    // While open, the field border switches to the theme's primary stroke, but the popup keeps the
    // plain borderColor.
    val currentBorderColor = if (isExpanded(expanded)) AppTheme.colors.stroke.Primary else borderColor
    Box(
        modifier = modifier.fillMaxWidth().onGloballyPositioned { coordinates ->
            onMenuSizeChanged(
                scrollOffset,
                menuBounds,
                menuOffset,
                coordinates
            )
        }
    ) {
        // Taps are enabled for any non-empty list, so a single-item list still opens the popup
        // even though it looks disabled.
        Row(
            modifier = Modifier.fillMaxWidth()
                .height(44.dp)
                .clip(shape)
                .border(1.dp, currentBorderColor, shape)
                .background(backgroundColor)
                .clickable(enabled = list.isNotEmpty()) { toggleExpanded(expanded) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Text is drawn in the disabled colour unless there are at least two items.
            val floatRef = if (list.size > 1) textColor else disabledTextColor
            Text(
                text = properties,
                modifier = Modifier.weight(1f).padding(start = 16.dp).testTag("dropdown_title"),
                color = floatRef,
                style = textStyle
            )
            // The arrow only appears for two or more items and turns 180 degrees while the menu is
            // open.
            if (list.size > 1) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 10.dp)
                        .size(16.dp)
                        .align(Alignment.CenterVertically)
                        .rotate(if (isExpanded(expanded)) 180f else 0f),
                    tint = AppTheme.colors.icon.Primary
                )
            }
        }
        if (isExpanded(expanded)) {
            // The popup fits into the space left below the anchor, but never grows beyond maxVisibleItems rows
            val availableHeight = with(density) {
                (windowInfo.containerSize.height -
                    (getMenuOffset(menuOffset).y + getTextOffset(menuBounds).height) -
                    WindowInsets.navigationBars.getBottom(density)).toDp()
            } - 16.dp
            // Example of the height cap: a 2000px window, field top at 1500px, field height 132px
            // and a 48px navigation bar leave 320px. At density 2 that is 160dp, minus 16dp gives
            // 144dp, which beats 432dp, so 144dp wins.
            val itemsHeight = MenuItemMinHeight * maxVisibleItems
            val maxHeight = minOf(availableHeight, itemsHeight)
            // Recreated only when density changes, and built with no horizontal offset and a
            // vertical offset of 2dp in pixels.
            val positionProvider = remember(density) {
                OffsetPopupPositionProvider(IntOffset(0, with(density) { 2.dp.roundToPx() }))
            }
            // focusable = true lets outside taps and back presses reach onDismissRequest.
            Popup(
                popupPositionProvider = positionProvider,
                onDismissRequest = { dismissMenu(onDismiss, expanded) },
                properties = PopupProperties(focusable = true)
            ) {
                // The stored pixel width is converted back to dp so the popup is exactly as wide
                // as the field.
                Surface(
                    modifier = Modifier
                        .width(with(density) { getScrollOffset(scrollOffset).toDp() })
                        .heightIn(max = maxHeight),
                    shape = shape,
                    color = backgroundColor,
                    tonalElevation = tonalElevation,
                    shadowElevation = shadowElevation,
                    border = BorderStroke(1.dp, borderColor)
                ) {
                    MenuItems(list, callback, nullable, textStyle, textColor, onItemSelected, expanded)
                }
            }
        }
    }
}

/**
 * enabled defaults to false, so a row only reacts to clicks when the caller passes true, as
 * MenuItems does. A selected row shows the check icon in the trailing slot.
 */
@Composable
fun AppDropDownMenuItem(
    text: String,
    textStyle: TextStyle,
    textColor: Color,
    selected: Boolean,
    enabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    DropdownMenuItem(
        text = { MenuItemLabel(text, textColor, textStyle) },
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(MenuItemMinHeight),
        trailingIcon = { MenuItemLeadingIcon(selected) },
        enabled = enabled,
        contentPadding = PaddingValues(horizontal = 16.dp)
    )
}

/**
 * Draws the check drawable only when the flag is true, and otherwise emits nothing.
 */
@Composable
private fun MenuItemLeadingIcon(
    nullable: Boolean
) {
    if (nullable) {
        Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.icon.Primary
        )
    }
}

/**
 * One line at most, so long labels cannot make a row taller than MenuItemMinHeight.
 */
@Composable
private fun MenuItemLabel(
    text: String,
    color: Color,
    textStyle: TextStyle
) {
    Text(
        text = text,
        color = color,
        maxLines = 1,
        style = textStyle
    )
}

/**
 * The Column scrolls vertically, so rows beyond the popup's height cap stay reachable. Every row
 * is enabled, and each one closes the menu after reporting its item.
 */
@Composable
private fun MenuItems(
    list: List<Any>,
    callback: (Any) -> String,
    value: Any?,
    textStyle: TextStyle,
    textColor: Color,
    onItemSelected: (Any) -> Unit,
    expanded: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        for (item in list) {
            val label = callback(item)
            // Selection is decided by equals against the current value, so duplicate equal items
            // each get a check mark, and a null value marks none.
            val nullable = item == value
            AppDropDownMenuItem(
                text = label,
                textStyle = textStyle,
                textColor = textColor,
                selected = nullable,
                enabled = true,
                onClick = { selectItem(onItemSelected, item, expanded) }
            )
        }
    }
}
