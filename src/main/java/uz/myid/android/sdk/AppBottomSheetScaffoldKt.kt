/*
 * Shows a bottom sheet over scrolling main content and fades that content as the sheet rises. The
 * sheet's peek height is the space left below the content, worked out from the measured scaffold
 * and content heights. The sheet's offset flows through SheetAlphaCollector into a float state,
 * and dividing it by the content height gives an animated alpha that is passed to the content and
 * drives a tinted overlay. Pull-to-refresh and its indicator appear only when showIndicator is
 * set.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceIn

private fun readFloat(state: State<Float>): Float {
    return state.value
}

/**
 * The threshold is 100 pixels of scroll, not dp.
 */
private fun isScrolledPastThreshold(scrollState: ScrollState): Boolean {
    return scrollState.value > 100
}

private fun doNothing() {}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBottomSheetScaffold(
    modifier: Modifier = Modifier,
    containerColor: Color = appTheme().colors.scrim,
    isDragEnabled: Boolean = false,
    onDismiss: () -> Unit = ::doNothing,
    showIndicator: Boolean = false,
    sheetContent: @Composable (ColumnScope.() -> Unit),
    content: @Composable ((Float) -> Unit)
) {
    val density = LocalDensity.current
    val scaffoldState = rememberBottomSheetScaffoldState()
    var containerHeight by remember { mutableIntStateOf(0) }
    var contentHeight by remember { mutableIntStateOf(0) }
    val animatedAlpha = remember { mutableFloatStateOf(0.0f) }
    // Recomputed when either size changes; e.g. container 2000 px and content 1400 px at density 2
    // gives 300 dp minus 20 dp, a 280 dp peek.
    val sheetHeight = remember(containerHeight, contentHeight) {
        with(density) { (containerHeight - contentHeight).toDp() } - 20.dp
    }
    // Tracks the sheet offset; it stays unchanged while the offset is not available yet
    LaunchedEffect(scaffoldState.bottomSheetState) {
        // requireOffset throws before the sheet is laid out; runCatching turns that into null,
        // which the collector skips.
        snapshotFlow {
            runCatching { scaffoldState.bottomSheetState.requireOffset() }.getOrNull()
        }.collect(SheetAlphaCollector(animatedAlpha))
    }
    // Guards the division until the content box is measured. An offset of 700 px over 1400 px of
    // content gives 0.5; a sheet resting at its peek starts below the content, so the ratio
    // exceeds 1 and clamps to 1.
    val sheetAlpha = if (contentHeight == 0) {
        0.0f
    } else {
        (animatedAlpha.floatValue / contentHeight).coerceIn(0.0f, 1.0f)
    }
    val mainContentAlpha = animateFloatAsState(sheetAlpha, label = "mainContentAlpha")
    val pullToRefreshState = rememberPullToRefreshState()
    val scrollState = rememberScrollState(0)
    // derivedStateOf makes readers recompose only when the threshold result flips, not on every
    // scrolled pixel.
    val showDivider by remember(scrollState) {
        derivedStateOf {
            isScrolledPastThreshold(scrollState)
        }
    }
    // Needs the animated alpha at exactly 1, so pull-to-refresh is attached only while the sheet
    // top sits at or below the content bottom and the animation has finished.
    val mainContentModifier = if (readFloat(mainContentAlpha) == 1.0f && showIndicator) {
        Modifier.pullToRefresh(
            isRefreshing = isDragEnabled,
            state = pullToRefreshState,
            onRefresh = onDismiss
        )
    } else {
        Modifier
    }
    Box(modifier = mainContentModifier) {
        // Peek height falls back to zero when the content is taller than the container. Once the
        // visible sheet is scrolled past 100 px, swiping is turned off so drags scroll the sheet
        // column instead of moving the sheet.
        BottomSheetScaffold(
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .sheetContentStyle()
                        .verticalScroll(scrollState, enabled = scaffoldState.bottomSheetState.isVisible)
                        .padding(bottom = 60.dp)
                ) {
                    sheetContent()
                }
            },
            modifier = modifier
                .fillMaxSize()
                .onSizeChanged { containerHeight = it.height },
            scaffoldState = scaffoldState,
            sheetPeekHeight = if (sheetHeight <= 0.dp) 0.dp else sheetHeight,
            sheetMaxWidth = Dp.Unspecified,
            sheetShape = BottomSheetDefaults.ExpandedShape,
            sheetContainerColor = Color.Transparent,
            sheetShadowElevation = 0.dp,
            sheetDragHandle = null,
            sheetSwipeEnabled = !scaffoldState.bottomSheetState.isVisible || !showDivider,
            containerColor = Color.Transparent
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // This height is the alpha's denominator and is subtracted from the container
                // height to size the peek.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { contentHeight = it.height }
                ) {
                    // The overlay below scales the inverted alpha by 2.5, so it is half opaque at
                    // 0.8 and fully opaque once alpha drops to 0.6.
                    content(readFloat(mainContentAlpha))
                    // Overlay that fades in as the sheet covers the main content
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .alpha(((1.0f - readFloat(mainContentAlpha)) * 2.5f).coerceIn(0.0f, 1.0f))
                            .background(containerColor)
                    )
                }
            }
        }
        // Drawn after the scaffold in the Box, so the indicator sits above it at the top center.
        if (showIndicator) {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = isDragEnabled,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = appTheme().pullRefresh.containerColor,
                color = appTheme().pullRefresh.contentColor
            )
        }
    }
}
