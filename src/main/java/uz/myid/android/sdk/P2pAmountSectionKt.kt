/*
 * Renders an amount input in which an invisible 1 dp BasicTextField receives keyboard input and a
 * separate centered row draws what was typed. P2pAmountSection accepts an edit only if it is empty
 * or a positive integer with no leading zero. It animates colors and font size from the text and
 * the error flag, and it runs the cursor blink loop. AnimatedAmountDisplay turns the text into
 * keyed cells through splitIntoCells and a SearchSelectionState, then draws each cell with
 * AmountCellView, followed by AmountCursor and the currency suffix. When a cell finishes its exit
 * animation, it calls back so the state drops it and the cell list is read again.
 */
package uz.myid.android.sdk

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Curve for a cell fading in over 380 ms in AmountCellView.
 */
private val EaseOutCurve = CubicBezierEasing(0.16f, 1f, 0.3f, 1f)
/**
 * Curve for a cell's 180 ms fade-out.
 */
private val EaseInCurve = CubicBezierEasing(0.4f, 0f, 1f, 1f)
/**
 * Matches only digit strings whose first digit is 1–9, so "0", "05" and "-3" all fail.
 */
private val positiveIntegerPattern = Regex("""^[1-9][0-9]*$""")

/**
 * Used as the cursor bar's width in AmountCursor.
 */
private val CursorHorizontalPadding = 2.1.dp
/**
 * Horizontal padding on each side of the cursor bar.
 */
private val CursorInset = 1.dp
/**
 * Corner radius of the cursor bar's rounded clip.
 */
private val CursorStrokeWidth = 1.dp

/**
 * The caller owns the text value. Every accepted edit goes out through onValueChange with the
 * selection moved to the end. A rejected edit is not forwarded, so the field keeps its previous
 * value. A focusRequester can be passed in so the caller can focus the field itself.
 */
@Composable
internal fun P2pAmountSection(
    value: TextFieldValue,
    isError: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = 15,
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // The leading space separates the currency label from the last digit in the displayed row.
    val suffix = " ${stringResource(R.string.amount_currency)}"
    // Can be null when no keyboard controller is present; onClick then only requests focus.
    val popupView = LocalSoftwareKeyboardController.current

    val interactionSource = remember { MutableInteractionSource() }
    // Focus of the hidden field; it gates the blink loop below.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Main text color: error, empty or filled
    val amountColor by animateColorAsState(
        targetValue = when {
            isError -> appColors().text.error
            // An empty amount shows the placeholder cell in the secondary color.
            value.text.isEmpty() -> appColors().text.secondary
            else -> appColors().text.primary
        },
        animationSpec = tween(300),
        label = "amountColor"
    )

    // Font size shrinks as number gets longer
    val fontSize by animateFloatAsState(
        targetValue = when (value.text.length) {
            in 0..9 -> 34f
            // Worked example: the 10th digit drops the size from 34 to 30 sp, and the 12th and
            // later digits drop it to 22 sp.
            10 -> 30f
            11 -> 26f
            else -> 22f
        },
        animationSpec = tween(220),
        label = "amountFont"
    )

    // Suffix color: error or secondary
    val suffixColor by animateColorAsState(
        targetValue = when {
            isError -> appColors().text.error
            else -> appColors().text.secondary
        },
        animationSpec = tween(300),
        label = "suffixColor"
    )
    // Cursor color: error or brand
    val cursorColor by animateColorAsState(
        targetValue = when {
            isError -> appColors().status.error
            else -> appColors().brand.primary
        },
        animationSpec = tween(300),
        label = "cursorColor"
    )

    // Blink phase passed to AnimatedAmountDisplay as showCursor; false means the cursor is hidden.
    val cursor = remember { mutableStateOf(false) }
    // Blinks the cursor every 500 ms while the hidden field is focused
    LaunchedEffect(value.text, isFocused) {
        // Losing focus ends the effect and leaves the cursor hidden.
        if (!isFocused) {
            cursor.value = false
            return@LaunchedEffect
        }
        // The effect is keyed by value.text, so each edit restarts it. The cursor therefore stays
        // solid for 500 ms after every keystroke before blinking resumes.
        cursor.value = true
        delay(500)
        // Runs until the effect is cancelled by a key change or by leaving composition.
        while (true) {
            cursor.value = false
            delay(500)
            cursor.value = true
            delay(500)
        }
    }

    // Suffix text is 65% of the amount size, e.g. 34 × 0.65 = 22.1 sp.
    val suffixSpanStyle = SpanStyle(
        color = suffixColor,
        fontSize = (fontSize * 0.65f).sp
    )

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Hidden field to capture keyboard input
        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                if (newValue.text.isNotEmpty()) {
                    // A non-empty edit passes only if it is a positive integer no longer than
                    // maxLength. With the default of 15, a 16th digit or any non-digit is dropped.
                    if (positiveIntegerPattern.matches(newValue.text) && newValue.text.length <= maxLength) {
                        onValueChange(newValue.copy(selection = TextRange(newValue.text.length)))
                    }
                } else {
                    // Clearing the field is always allowed, which leads to the empty state and its
                    // placeholder.
                    onValueChange(newValue.copy(selection = TextRange(newValue.text.length)))
                }
            },
            modifier = Modifier
                .size(1.dp)
                .alpha(0f)
                .focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(Color.Transparent)
        )

        // Tapping the visible amount focuses the hidden field and shows the keyboard, because the
        // field itself is 1 dp and transparent.
        AnimatedAmountDisplay(
            text = value.text,
            suffix = suffix,
            fontSize = fontSize,
            color = amountColor,
            spanStyle = suffixSpanStyle,
            showCursor = cursor.value,
            cursorColor = cursorColor,
            onClick = {
                focusRequester.requestFocus()
                popupView?.show()
            }
        )
    }
}

/**
 * Animated amount display.
 *
 * Each cell of the amount string keeps its own composable, keyed by its stable key.
 * New cells animate in, removed cells animate out and are then dropped from the state.
 */
@Composable
private fun AnimatedAmountDisplay(
    text: String,
    suffix: String,
    fontSize: Float,
    color: Color,
    spanStyle: SpanStyle,
    showCursor: Boolean,
    cursorColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
){
    val density = LocalDensity.current
    // Row height in pixels. It matches the style's 1.3 em line height at the largest font size: 34
    // sp × 1.3 = 44.2 sp. It is also passed to each cell as the distance scale for its vertical
    // slide.
    val lineHeightPx = with(density) { 44.2.sp.toPx() }
    val lineHeight = with(density) { lineHeightPx.toDp() }
    val style = appTypography().headline.copy(
        color = color,
        fontSize = fontSize.sp,
        lineHeight = 1.3.em
    )

    // Holds the cells across recompositions; here it is changed only through updateItems,
    // removeItem and setEnabled.
    val selectionState = remember { SearchSelectionState<String>() }
    // Counter bumped each time a cell is removed. It is used only as a remember key, so that
    // displayCells and selectedKeys are read again from selectionState.
    val cellsCount = remember { mutableIntStateOf(0) }
    // Recalculate cell list when text changes
    remember(text) {
        // Runs during composition whenever text changes, before displayCells and selectedKeys are
        // read.
        selectionState.updateItems(text, splitIntoCells(text))
    }

    val cellsCountVal = cellsCount.intValue
    // Read again when text changes or a cell is removed. A cell listed here whose key is missing
    // from selectedKeys gets showCursor false and animates out.
    val displayCells = remember(cellsCountVal, text) { selectionState.sortedItems() }
    val selectedKeys = remember(text, cellsCountVal) { selectionState.selectedIds() }
    // Set only after the first composition, so cells created in that composition start from
    // AmountCellView's fully shown initial values.
    LaunchedEffect(Unit){
        selectionState.setEnabled(true)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(lineHeight)
            .clipToBounds()
            .clickableWithOutRipple(
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ){
        // Forces left-to-right order so digits, separators and the suffix are not mirrored in
        // right-to-left locales.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                // key(cell.key) keeps each cell's Animatable state tied to its key rather than its
                // position in the list.
                displayCells.forEach { cell ->
                    key(cell.key) {
                        // showCursor here is the cell's shown flag: it is true while the cell's
                        // key is among the selected ids.
                        AmountCellView(
                            char = cell.char,
                            showCursor = cell.key in selectedKeys,
                            cursorEnabled = selectionState.isEnabled(),
                            style = style,
                            fontSize = lineHeightPx
                        ){
                            // Called after the cell's exit animation. It removes the cell from the
                            // state and bumps the counter, so the list is rebuilt without it.
                            selectionState.removeItem(cell.key)
                            cellsCount.intValue += 1
                        }
                    }
                }
                // Drawn after the last cell, so it sits between the amount and the suffix.
                AmountCursor(
                    visible = showCursor,
                    fontSize = fontSize,
                    color = cursorColor
                )

                Text(
                    text = buildAnnotatedString {
                        withStyle(spanStyle){
                            append(suffix)
                        }
                    },
                    style = style
                )
            }
        }
    }
}

/**
 * Thin cursor shown after the amount digits, fading in and out.
 */
@Composable
private fun AmountCursor(
    visible: Boolean,
    fontSize: Float,
    color: Color
){
    // A 120 ms linear fade instead of a hard toggle at each blink phase.
    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(120, easing = LinearEasing),
        label = "cursorAlpha"
    )

    // Bar height is 90% of the current font size, e.g. 0.9 × 34 = 30.6 sp.
    val cHeight = with(LocalDensity.current) { (0.9f * fontSize).sp.toDp() }

    Box(
        modifier = Modifier
            .padding(horizontal = CursorInset)
            .width(CursorHorizontalPadding)
            .height(cHeight)
            .graphicsLayer {
                // Alpha is read inside the graphics layer block, so each blink step redraws the
                // layer without recomposing the bar.
                this.alpha = alpha
            }
            .clip(RoundedCornerShape(CursorStrokeWidth))
            .background(color)
    )
}

/**
 * A single amount cell that reveals its width and fades in, or collapses and fades out.
 */
@Composable
private fun AmountCellView(
    char: Char,
    showCursor: Boolean,
    cursorEnabled: Boolean,
    style: TextStyle,
    fontSize: Float,
    onTyped: () -> Unit
){
    // Width fraction used by revealWidth, where 0 is collapsed and 1 is full width. Cells built
    // while cursorEnabled is false start at 1 and so appear without animation.
    val translateY = remember { Animatable(if (cursorEnabled) 0f else 1f ) }
    // Drives both alpha and vertical offset in the graphics layer below.
    val opacity = remember { Animatable(if (cursorEnabled) 0f else 1f) }

    // Restarts whenever the cell switches between shown and leaving. A restart cancels the running
    // animations, which continue from their current values.
    LaunchedEffect(showCursor) {
        if (showCursor) {
            // coroutineScope waits for both launched animations, so they run in parallel and both
            // finish before the block returns.
            coroutineScope {
                launch{
                    opacity.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            380,
                            easing = EaseOutCurve
                        )
                    )
                }
                launch{
                    translateY.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            220,
                            easing = FastOutLinearInEasing
                        )
                    )
                }
            }
        } else {
            // On exit, a 180 ms fade and a 220 ms collapse run together.
            coroutineScope {
                launch{
                    opacity.animateTo(
                        targetValue = 0f,
                        animationSpec = tween(
                            180,
                            easing = EaseInCurve
                        )
                    )
                }
                launch{
                    translateY.animateTo(
                        targetValue = 0f,
                        animationSpec = tween(
                            220,
                            easing = FastOutLinearInEasing
                        )
                    )
                }
            }
            // Both exit animations are done; let the parent drop this cell
            onTyped()
        }
    }

    Text(
        text = char.toString(),
        modifier = Modifier
            .revealWidth { translateY.value }
            .graphicsLayer {
                val progress = opacity.value
                alpha = progress
                // The offset is scaled by fontSize, which is the row height in pixels. An entering
                // cell starts 1.1 × that height above its place and slides down. A leaving cell
                // drifts down toward 0.6 × that height as it fades.
                translationY = (1f - progress) * (fontSize * (if (showCursor) -1.1f else 0.6f))
            },
        style = style
    )
}

// Measures the content and reports only the given fraction of its width, keeping it centered.
private fun Modifier.revealWidth(fraction: () -> Float): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(minWidth = 0))
        // Example: a 20 px glyph at fraction 0.5 reports a 10 px width. The fraction is clamped to
        // the range 0..1.
        val width = (placeable.width * fraction().coerceIn(0f, 1f)).roundToInt()
        layout(width, placeable.height) {
            // The offset (10 − 20) / 2 = −5 px centers the glyph within the narrower reported
            // width.
            placeable.place((width - placeable.width) / 2, 0)
        }
    }

/**
 * Split amount string into cells with a space before every group of three digits from the end.
 *
 * "1234567" → [d0 '1', s1 ' ', d1 '2', d2 '3', d3 '4', s4 ' ', d4 '5', d5 '6', d6 '7']
 *
 * Digit keys are "d" plus the index, separator keys are "s" plus the index of the following digit.
 * The third value orders separators before the digit at the same index.
 */
private fun splitIntoCells(text: String): List<AmountCell> {
    // Empty text yields one placeholder cell showing '0', so the row is never empty. Its order
    // value 0.5 matches the first digit slot.
    if (text.isEmpty()) return listOf(AmountCell("placeholder", '0', 0.5f))
    val result = mutableListOf<AmountCell>()
    text.forEachIndexed { index, char ->
        if (index > 0 && (text.length - index) % 3 == 0) {
            // A separator goes before a digit when the number of digits from it to the end is a
            // multiple of three. For "1234", index 1 leaves 3 digits, giving "1 234". Its order
            // value, index, sorts it before that digit's index + 0.5.
            result.add(AmountCell("s${index}", ' ', index.toFloat()))
        }
        // Digit keys depend only on position, so appending a digit keeps the earlier digit keys.
        // Separator keys can change: "1234" → "12345" drops s1 and adds s2, so the old space
        // animates out and a new one animates in.
        result.add(AmountCell("d${index}", char, index + 0.5f))
    }
    return result
}
