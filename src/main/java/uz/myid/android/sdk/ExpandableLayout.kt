/*
 * Draws a header composable behind a draggable sheet that rests either just below the measured
 * header or fully open at the top. The header's measured height plus 20dp becomes the sheet's
 * lower anchor, and the sheet's offset divided by that height gives a 0..1 fraction. That fraction
 * is passed to the header and drives a fading cover over it. A nested scroll connection lets
 * scrolling inside the sheet move the sheet before and after the content scrolls. Once the sheet
 * has stayed at the lower anchor for 300 ms and the scrim flag is set, a pull-to-refresh gesture
 * calls onDismiss.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExpandableLayout(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.background.Ocean,
    expanded: Boolean = false,
    onDismiss: () -> Unit = {},
    enableScrim: Boolean = false,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable (Float) -> Unit
) {
    val scrollState = rememberScrollState()
    val pullToRefreshState = rememberPullToRefreshState()
    val localDensity = LocalDensity.current
    // Saved across recreation and used only as the sheet's initial value, so a restored screen
    // reopens at the anchor it last settled on.
    var sheetValue by rememberSaveable { mutableStateOf(SheetValue.PartiallyExpanded) }
    val sheetState = remember {
        // A drag must pass 56dp toward the next anchor, or be released faster than 125dp per
        // second, to change anchors; otherwise the tween snaps it back.
        AnchoredDraggableState(
            initialValue = sheetValue,
            positionalThreshold = { with(localDensity) { 56.dp.toPx() } },
            velocityThreshold = { with(localDensity) { 125.dp.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay(),
        )
    }

    LaunchedEffect(sheetState.currentValue) {
        sheetValue = sheetState.currentValue
    }

    // Starts at 0, so both anchors sit at the top until the header reports its size.
    var sheetHeight by remember { mutableFloatStateOf(0f) }
    // 1 while the sheet rests at the half anchor, 0 when it is fully open
    val progressFraction by remember {
        // For example, with sheetHeight 800px and offset 400px the fraction is 0.5; offsets past
        // the lower anchor are clamped to 1.
        derivedStateOf {
            (sheetState.offset / sheetHeight).coerceIn(0f, 1f)
        }
    }
    var isExpanded by remember { mutableStateOf(false) }

    // Each change of the fraction restarts this effect and cancels a pending delay, so isExpanded
    // turns true only after the fraction has stayed at 1 for 300 ms.
    LaunchedEffect(progressFraction) {
        if (progressFraction != 1f) {
            isExpanded = false
        } else {
            delay(300L)
            isExpanded = true
        }
    }

    // Pull-to-refresh works only while the sheet is settled at its lower anchor and the scrim flag
    // is on.
    val pullToRefreshEnabled = isExpanded && enableScrim

    // Reruns whenever the header height changes, which moves the lower anchor; passing targetValue
    // keeps the sheet at the anchor it was at or heading to.
    LaunchedEffect(sheetHeight) {
        val anchors = DraggableAnchors {
            SheetValue.PartiallyExpanded at sheetHeight
            SheetValue.Expanded at 0f
        }
        sheetState.updateAnchors(anchors, sheetState.targetValue)
    }

    // The connection sits on the outer box so that scroll deltas from the sheet's scrolling
    // content reach it.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(remember { nestedScrollConnection(sheetState, Orientation.Vertical) })
            .pullToRefresh(
                isRefreshing = expanded,
                state = pullToRefreshState,
                enabled = pullToRefreshEnabled,
                onRefresh = onDismiss,
            )
    ) {
        // Limits the header column to the sheet's lower anchor, e.g. maxHeight 2000px and
        // sheetHeight 800px give 1200px of bottom padding.
        val headerBottomPadding = with(localDensity) {
            (maxHeight.toPx() - sheetHeight).coerceAtLeast(0f).toDp()
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = headerBottomPadding)
                .verticalScroll(rememberScrollState())
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { size ->
                        with(localDensity) {
                            // The extra 20dp places the sheet's resting top 20dp below the
                            // header's bottom edge.
                            sheetHeight = size.height + 20.dp.toPx()
                        }
                    }
            ) {
                // The cover's alpha is 0 at fraction 1, 0.5 at fraction 0.8 and fully opaque from
                // fraction 0.6 down.
                content(progressFraction)
                // Covers the header as the sheet is dragged up
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .alpha(((1f - progressFraction) * 2.5f).coerceIn(0f, 1f))
                        .background(backgroundColor)
                )
            }
        }

        // The indicator is drawn only while pull-to-refresh is enabled.
        if (pullToRefreshEnabled) {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = expanded,
                modifier = Modifier.align(Alignment.TopCenter),
                color = AppTheme.colors.text.Accent,
                containerColor = AppTheme.colors.background.Island,
            )
        }

        // Read during composition, so the offset lambda below captures a fixed Int and every drag
        // frame recomposes this layout.
        val sheetOffset = try {
            sheetState.requireOffset().roundToInt()
        } catch (e: Exception) {
            // The offset cannot be read yet, so the sheet stays at the top
            0
        }
        // Drags on the sheet move it through anchoredDraggable; scrolls of its inner content reach
        // the sheet through the nested scroll connection.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(0, sheetOffset) }
                .anchoredDraggable(
                    state = sheetState,
                    reverseDirection = false,
                    orientation = Orientation.Vertical,
                    enabled = true,
                )
                .verticalScroll(scrollState)
                .padding(bottom = 60.dp)
        ) {
            sheetContent()
        }
    }
}

/**
 * Lets the sheet take upward scrolls before its content does and the
 * remaining scrolls after it, then settles the sheet on fling.
 */
fun <T> nestedScrollConnection(
    state: AnchoredDraggableState<T>,
    orientation: Orientation
): NestedScrollConnection {
    // Each callback converts between the chosen axis and Offset or Velocity, so the same logic
    // works for either orientation.
    return object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val delta = available.toFloat()
            // Only upward user drags go to the sheet first. For example, with the sheet 100px
            // below the top anchor, a -150px delta moves the sheet -100px and leaves -50px for the
            // content.
            if (delta < 0f && source == NestedScrollSource.UserInput) {
                return state.dispatchRawDelta(delta).toOffset()
            }
            return Offset.Zero
        }

        private fun Offset.toFloat(): Float {
            return if (orientation == Orientation.Horizontal) x else y
        }

        private fun Float.toOffset(): Offset {
            return Offset(
                x = if (orientation == Orientation.Horizontal) this else 0f,
                y = if (orientation == Orientation.Vertical) this else 0f
            )
        }

        /**
         * Offset and Velocity are both inline classes over a Long, so the two toFloat extensions
         * would share a JVM signature without a distinct name.
         */
        @JvmName("velocityToFloat")
        private fun Velocity.toFloat(): Float {
            return if (orientation == Orientation.Horizontal) x else y
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            if (source == NestedScrollSource.UserInput) {
                // Whatever the content did not use, such as a downward drag after the content
                // reaches its top, moves the sheet.
                return state.dispatchRawDelta(available.toFloat()).toOffset()
            }
            return Offset.Zero
        }

        /**
         * An upward fling while the sheet is still below its top anchor settles the sheet and is
         * consumed whole, so the content does not fling on its own.
         */
        override suspend fun onPreFling(available: Velocity): Velocity {
            val toFling = available.toFloat()
            val currentOffset = state.requireOffset()
            // The top anchor is the minimum position, so this applies only while the sheet can
            // still open further.
            return if (toFling < 0f && currentOffset > state.anchors.minPosition()) {
                state.settle(toFling)
                available
            } else {
                Velocity.Zero
            }
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            // Snaps the sheet to an anchor with the remaining velocity and reports all of it as
            // consumed, so no velocity reaches parent scrollers.
            state.settle(available.toFloat())
            return available
        }
    }
}
