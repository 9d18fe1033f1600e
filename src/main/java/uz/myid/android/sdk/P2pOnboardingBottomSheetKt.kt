/*
 * Shows onboarding as a bottom sheet holding a horizontal pager with one page per OnboardingPage
 * entry, a dot indicator and a finish button. OnboardingContent creates the pager state and a
 * coroutine scope and passes them to pageItem, which draws a Rive animation with a close icon,
 * then the page's title and description. Only the current page's animation plays. When an earlier
 * page's one-shot animation stops, its listener scrolls the pager to the next page, while the last
 * page loops. Every page reserves the same text height, measured in advance by
 * rememberOnboardingTextBlockHeight, so the layout below the pager does not shift.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Alignment as RiveAlignment
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.Loop
import kotlin.enums.EnumEntries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dismissing the sheet calls onComplete, as the button and close icon do, so the caller gets the
 * same completion callback whichever way the user leaves.
 */
@Composable
fun OnboardingBottomSheet(start: String, onComplete: () -> Unit) {
    AppBottomSheet(
        title = "",
        onDismiss = onComplete,
        dialogState = null,
        type = BottomSheetType.Default,
        content = {
            OnboardingContent(start, onComplete)
        },
    )
}

@Composable
fun OnboardingContent(start: String, onComplete: () -> Unit) {
    val pages = OnboardingPage.entries
    // The page count lambda reads the fixed enum entries, so the pager always has exactly one page
    // per OnboardingPage.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val maxTitleDescHeight = rememberOnboardingTextBlockHeight(pages = pages)
    // This scope is tied to OnboardingContent. pageItem's onStop callback runs outside composition
    // and uses it to launch the suspending scroll to the next page.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
        ) { page ->
            pageItem(
                pages = pages,
                pagerState = pagerState,
                maxTitleDescHeight = maxTitleDescHeight,
                start = start,
                coroutineScope = coroutineScope,
                onComplete = onComplete,
                page = page,
                pagerScope = this@HorizontalPager,
            )
        }
        Spacer(modifier = Modifier.height(getAppSize().sectionSpace))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws one dot per page, and only the dot whose index equals pagerState.currentPage
            // gets the active brand colour. For example, with three pages and currentPage 1, the
            // middle dot is active.
            repeat(times = pages.size, action = { index ->
                val selected = pagerState.currentPage == index
                val dotModifier = Modifier
                    .padding(horizontal = getAppSize().indicatorSpace)
                    .size(8.dp)
                    .clip(CircleShape)
                val dotColor = if (selected)
                    getAppColor().brand.active
                else
                    getAppColor().brand.inactive

                Box(
                    modifier = dotModifier.background(dotColor)
                )
            })
        }
        Spacer(modifier = Modifier.height(getAppSize().sectionSpace))
        AppButton(
            text = stringResource(R.string.onboarding_button),
            onClick = onComplete,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = getAppSize().horizontalPadding),
            testTag = "new_transfer_onboarding_button",
        )
        Spacer(modifier = Modifier.height(getAppSize().bottomSpace))
    }
}

/**
 * The page index is used to index pages, so it must lie in 0..pages.lastIndex. The pager keeps it
 * there because its page count is pages.size.
 */
@Composable
fun pageItem(
    pages: EnumEntries<OnboardingPage>,
    pagerState: PagerState,
    maxTitleDescHeight: Dp,
    start: String,
    coroutineScope: CoroutineScope,
    onComplete: () -> Unit,
    page: Int,
    pagerScope: PagerScope,
) {
    with(pagerScope) {
        val currentPage = pages[page]
        // Only the page the pager reports as current plays. A neighbour that is partly visible
        // during a swipe stays stopped until it becomes current.
        val currentPageVisible = pagerState.currentPage == page
        val isLastPage = page == pages.lastIndex

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = getAppSize().horizontalPadding)
        ) {
            // aspectRatio sets the height to the width divided by the ratio. A 340 dp wide box is
            // therefore about 251 dp tall, with the 16 dp vertical padding added outside it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .aspectRatio(1.3555555f),
                contentAlignment = Alignment.Center
            ) {
                // Visibility drives play and stop, and isLastPage becomes loopAnimation. The
                // scroll is launched in the coroutine scope because animateScrollToPage suspends
                // and onStop runs as a plain callback.
                riveAnimation(
                    currentPage.riveResId(start),
                    currentPageVisible,
                    isLastPage,
                    onStop = {
                        // The last page loops, so only earlier pages get here and move on.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(page + 1)
                        }
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(16.dp))
                )
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp)
                        .clickableWithOutRipple(
                            onClick = onComplete,
                        )
                        .testTag("close_button"),
                    tint = getAppColor().icon.primary
                )
            }
            Spacer(modifier = Modifier.height(getAppSize().sectionSpace))
            // The minimum height is that of the tallest page's text block. Pages with shorter text
            // leave space below it, so the indicator and button stay in place as pages change.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = maxTitleDescHeight)
            ) {
                Text(
                    text = stringResource(currentPage.title),
                    modifier = Modifier.fillMaxWidth()
                        .testTag("bottom_sheet_title"),
                    color = getAppColor().text.primary,
                    style = getAppTypo().headline
                )
                Spacer(modifier = Modifier.height(getAppSize().textSpace))
                Text(
                    text = stringResource(currentPage.description),
                    modifier = Modifier.fillMaxWidth()
                        .testTag("bottom_sheet_desc"),
                    color = getAppColor().text.secondary,
                    style = getAppTypo().body
                )
            }
        }
    }

}

/**
 * Hosts a RiveAnimationView in Compose. It plays once or in a loop while isPlaying is true, stops
 * otherwise, and calls onStop when a one-shot play stops.
 */
@Composable
fun riveAnimation(
    resId: Int,
    isPlaying: Boolean,
    loopAnimation: Boolean,
    onStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // A new view is built only when resId changes. If creating it or loading the resource throws,
    // runCatching yields null, the safe calls below do nothing and no view is drawn.
    val riveView = remember(resId) {
        runCatching {
            RiveAnimationView(context).apply {
                setRiveResource(
                    resId,
                    autoplay = false,
                    fit = Fit.CONTAIN,
                    alignment = RiveAlignment.CENTER
                )
            }
        }.getOrNull()
    }

    // A fresh listener carrying the current flags is registered whenever the view, isPlaying or
    // loopAnimation change, and the returned handle unregisters the previous one. A listener built
    // while the page was not playing ignores stops, such as the stop() issued below.
    DisposableEffect(riveView, isPlaying, loopAnimation) {
        val listener = RiveStopListener(isPlaying, loopAnimation, onStop)
        riveView?.registerListener(listener)
        RiveListenerHandle(riveView, listener)
    }

    // Each time the page becomes current, the animation is reset so it restarts from its
    // beginning. When the page stops being current, the animation is stopped.
    LaunchedEffect(isPlaying) {
        if (isPlaying) {
            riveView?.reset()
            riveView?.play(
                if (loopAnimation) Loop.LOOP else Loop.ONESHOT
            )
        } else {
            riveView?.stop()
        }
    }

    riveView?.let { view ->
        AndroidView(
            factory = { view },
            modifier = modifier
        )
    }
}

/** Height of the tallest title and description pair, so every page reserves the same space. */
@Composable
fun rememberOnboardingTextBlockHeight(
    pages: List<OnboardingPage>,
): Dp {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Screen width minus the horizontal padding on both sides matches the text width that pageItem
    // gives its Text. For example, 360 dp minus 2 × 16 dp gives 328 dp, which is 656 px at density
    // 2.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // stringResource is composable, so the strings are resolved here, outside remember. The lists
    // then serve as keys, so changed texts trigger a new measurement.
    val titles = pages.map { stringResource(it.title) }
    val descriptions = pages.map { stringResource(it.description) }
    val titleStyle = getAppTypo().headline
    val descriptionStyle = getAppTypo().body
    val horizontalPadding = getAppSize().horizontalPadding
    val titleDescriptionSpacing = getAppSize().textSpace

    return remember(
        textMeasurer,
        density,
        screenWidth,
        titles,
        descriptions,
        titleStyle,
        descriptionStyle,
    ) {
        val maxContentWidthPx = with(density) {
            (screenWidth - horizontalPadding * 2f).roundToPx()
        }
        // Only the width is bounded, so text wraps at the content width and its height is free to
        // grow.
        val constraints = Constraints(maxWidth = maxContentWidthPx)
        var maxContentHeightPx = 0
        for (index in 0 until pages.size) {
            val titleHeight = textMeasurer.measure(
                text = AnnotatedString(titles[index]),
                style = titleStyle,
                constraints = constraints,
            ).size.height
            val descriptionHeight = textMeasurer.measure(
                text = AnnotatedString(descriptions[index]),
                style = descriptionStyle,
                constraints = constraints,
            ).size.height
            // For each page the title and description heights are added and the largest sum is
            // kept. For example, 60 + 120 px beats 50 + 100 px, giving 180 px.
            maxContentHeightPx = maxOf(maxContentHeightPx, descriptionHeight + titleHeight)
        }

        with(density) {
            // The gap between title and description is added once, after converting to dp. For
            // example, 180 px at density 2 becomes 90 dp plus textSpace.
            maxContentHeightPx.toDp() + titleDescriptionSpacing
        }
    }
}
