/*
 * Shows ads from an AdsViewModel in a horizontal pager. AdsSliderWidget collects the view model's
 * state and its event flow. OpenUrl events go to the click handler through AdClickCollector, and
 * card clicks go back to the view model's handleAction. AdsSlider builds the pager and sizes pages
 * by window width class. It also re-runs a single auto-scroll step each time the remembered
 * currentPage value changes, and pauses that step while the user drags.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch

@Composable
internal fun adsSliderPage(state: AdsState, onAdClick: (Advertise) -> Unit, pageIndex: Int) {
    // The page index wraps modulo the ad count, so pageCount can exceed the list size; for
    // example, with 3 ads, page 7 shows ad 7 % 3 = 1.
    val advertise = state.ads[pageIndex % state.ads.size]
    Card(
        onClick = { onAdClick(advertise) },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.background.Island)
    ) {
        adItemContent(advertise)
    }
}

@Composable
internal fun ColumnScope.adItemContent(advertise: Advertise) {
    AsyncImage(
        model = advertise.image,
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}

@Composable
internal fun AdsSlider(
    state: AdsState,
    modifier: Modifier = Modifier,
    onAdClick: (Advertise) -> Unit = {},
    autoScrollDelayMillis: Long = 3000,
    animationDurationMillis: Int = 800,
) {
    // Nothing is composed while loading, so pager state is only created once ads are ready.
    if (state.isLoading()) return

    val pager = rememberPagerState(
        initialPage = state.initialPage,
        pageCount = { state.pageCount },
    )
    val isDraggedState = pager.interactionSource.collectIsDraggedAsState()
    val isDragged by isDraggedState
    // This is the key of the auto-scroll effect. After each step, autoScrollLoop writes the new
    // page here (or -1 for page 0), which restarts the effect and schedules the next step.
    val currentPage = remember { mutableIntStateOf(0) }

    // While dragging, the effect leaves composition and its pending scroll is cancelled. With a
    // single ad there is nowhere to scroll.
    if (!isDragged && state.ads.size > 1) {
        LaunchedEffect(currentPage.intValue) {
            launch {
                autoScrollLoop(
                    delayMillis = autoScrollDelayMillis,
                    pager = pager,
                    animationDurationMillis = animationDurationMillis,
                    currentIndex = currentPage,
                )
            }
        }
    }

    val windowSizeClass = LocalWindowSizeClass.current
    // The page size is recomputed only when the width class changes. Compact fills the width,
    // Medium uses 240dp pages, and larger classes use 320dp.
    val pageSize = remember(windowSizeClass.widthSizeClass) {
        when (windowSizeClass.widthSizeClass) {
            WindowWidthSizeClass.Compact -> PageSize.Fill
            WindowWidthSizeClass.Medium -> PageSize.Fixed(240.dp)
            else -> PageSize.Fixed(320.dp)
        }
    }

    HorizontalPager(
        state = pager,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        pageSize = pageSize,
        pageSpacing = 8.dp
    ) { pageIndex ->
        adsSliderPage(state, onAdClick, pageIndex)
    }
}

@Composable
internal fun AdsSliderWidget(
    modifier: Modifier = Modifier,
    viewModel: AdsViewModel = hiltViewModel(),
    handler: AdsClickHandler
) {
    val state by viewModel.adsState.collectAsStateWithLifecycle()

    // On every ON_START, the view model is told to check the locale.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.onLocaleChanged()
    }

    // The Unit key starts collection once and keeps it running while the widget stays composed.
    LaunchedEffect(Unit) {
        viewModel.adsFlow.collect(AdClickCollector(handler))
    }
    AdsSlider(state, modifier.fillMaxWidth().padding(bottom = 24.dp), viewModel::handleAction)
}
