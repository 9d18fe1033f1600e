/*
 * Shows a paged onboarding sheet with one page per OnboardingPage entry, a row of indicator dots,
 * a primary button and a next/done button. Every page gets the same fixed height, taken from the
 * longest title and description across all entries, so the sheet keeps its size while the user
 * swipes. A LaunchedEffect watches the current page and reports each page shown through
 * onPageChanged and a show event. The buttons send click events built by createTrackingEvent with
 * the actions "try", "next" and "close".
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

/**
 * Read by rememberPagerState through a lambda, so both the pager and the dot row follow the size
 * of the list passed here.
 */
fun pageCount(pages: List<OnboardingPage>) = pages.size

// Height of the tallest page: image, the longest title and description in lines, and the spacers between them.
@Composable
internal fun calculatePagerContentHeight(imageHeight: Dp): Dp {
    // Every entry's strings are resolved, not only the current page's, so the computed height does
    // not depend on which page is showing.
    val titlesRes = OnboardingPage.entries.map { stringResource(it.title) }
    val descriptionsRes = OnboardingPage.entries.map { stringResource(it.description) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // Each text is measured at screen width together with the medium dimension, which is also the
    // horizontal padding pageContent applies, and only the largest result is kept.
    val titleLines = titlesRes.maxOf {
        TextMeasure.measure(it, AppTheme.typography.title, screenWidth, AppTheme.dimens.medium)
    }

    val descriptionLines = descriptionsRes.maxOf {
        TextMeasure.measure(it, AppTheme.typography.body, screenWidth, AppTheme.dimens.medium)
    }

    val density = LocalDensity.current
    // Line heights are text units, so they are converted with the current density before being
    // scaled; for example a 24dp title line over 2 lines plus a 20dp body line over 3 lines gives
    // 48 + 60 = 108dp.
    val textHeight = with(density) { AppTheme.typography.title.lineHeight.toDp() } * titleLines +
            with(density) { AppTheme.typography.body.lineHeight.toDp() } * descriptionLines
    // Matches the two spacers inside pageContent: medium between the image and the title, and
    // small between the title and the description.
    val spacing = AppTheme.dimens.medium + AppTheme.dimens.small

    return imageHeight + textHeight + spacing
}

@Composable
fun DemoOnboardingBottomSheet(
    onEvent: (AnalyticsEvent) -> Unit,
    onOnboardingComplete: (Boolean) -> Unit,
    onClose: () -> Unit,
    onPageChanged: (Int) -> Unit = {},
    initialPage: Int = 0,
) {
    val pages = OnboardingPage.entries
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { pageCount(pages) })
    val scope = rememberCoroutineScope()
    val imageHeight = OnboardingDimens.imageHeight()
    // Computed once here and passed to every page, so all pages share one height.
    val contentHeight = calculatePagerContentHeight(imageHeight)

    // Keyed on pagerState, so the effect starts once for this state. snapshotFlow emits the page
    // at start and then again on each change, so the initial page is reported too.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect(OnboardingPageCollector(onPageChanged, onEvent, pages, pagerState))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.background)
            .animateContentSize(animationSpec = tween(durationMillis = 300))
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 0.dp),
            pageSpacing = 0.dp,
        ) { pageIndex ->
            pageContent(pages, contentHeight, imageHeight, pageIndex)
        }

        Spacer(modifier = Modifier.height(AppTheme.dimens.medium))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One 8dp dot per page. The dot of the current page takes the accent color and the
            // others take the disabled color.
            repeat(pagerState.pageCount) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimens.extraSmall)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(
                            color = if (pagerState.currentPage == it)
                                AppTheme.colors.background.Accent
                            else
                                AppTheme.colors.background.Disabled
                        )
                )
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = AppTheme.dimens.medium)
        ) {
            Spacer(modifier = Modifier.height(AppTheme.dimens.medium))

            PrimaryButton(
                text = stringResource(R.string.onboarding_button),
                onClick = {
                    onEvent(createTrackingEvent(pages[pagerState.currentPage], "try"))
                    onOnboardingComplete(pagerState.currentPage == pages.lastIndex)
                },
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(AppTheme.dimens.large))

            SecondaryButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(
                    if (pagerState.currentPage < pages.lastIndex) R.string.next else R.string.done
                ),
                onClick = {
                    if (pagerState.currentPage < pages.lastIndex) {
                        // The scroll animation is a suspend call, so it runs in the composition's
                        // coroutine scope instead of blocking the click handler.
                        scope.launch {
                            advanceToNextPage(pagerState)
                        }
                        val event = createTrackingEvent(pages[pagerState.currentPage], "next")
                        onEvent(event)
                    } else {
                        onClose()
                        val event = createTrackingEvent(pages[pagerState.currentPage], "close")
                        onEvent(event)
                    }
                },
                textStyle = AppTheme.typography.body1Semibold
            )
        }
    }
}

@Composable
private fun pageContent(
    pages: List<OnboardingPage>,
    contentHeight: Dp,
    imageHeight: Dp,
    pageIndex: Int
): Unit {
    // The pager asks only for indices below the page count, which is pages.size, so this lookup
    // stays in range.
    val page = pages[pageIndex]

    Column(
        modifier = Modifier
            .padding(horizontal = AppTheme.dimens.medium)
            .height(contentHeight)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .size(imageHeight)
                .clip(RoundedCornerShape(AppTheme.dimens.medium))
                .background(
                    brush = Brush.verticalGradient(listOf(Color(0xFF0077FF), Color(0xFF59A7FF)))
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(page.image),
                contentDescription = null
            )
        }

        Spacer(modifier = Modifier.height(AppTheme.dimens.medium))

        Text(
            text = stringResource(page.title),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title
        )

        Spacer(modifier = Modifier.height(AppTheme.dimens.small))

        Text(
            text = stringResource(page.description),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.secondary,
            maxLines = Int.MAX_VALUE,
            style = AppTheme.typography.body
        )
    }
}

/**
 * Maps each page to the show event that OnboardingPageCollector sends when that page becomes
 * current. The when has no else branch, so a new OnboardingPage entry will not compile until it is
 * mapped here and in createTrackingEvent.
 */
internal fun getTrackingEvent(page: OnboardingPage): AnalyticsEvent = when (page) {
    OnboardingPage.P2P -> AuthEvent.P2PShow
    OnboardingPage.Pay -> AuthEvent.PayShow
    OnboardingPage.Monitoring -> AuthEvent.MonitoringShow
    OnboardingPage.Services -> AuthEvent.ServicesShow
}

/**
 * Builds the click event for a page, carrying the given action string.
 */
internal fun createTrackingEvent(page: OnboardingPage, action: String): AnalyticsEvent {

    return when (page) {
        OnboardingPage.P2P -> AuthEvent.P2PClick(action)
        OnboardingPage.Pay -> AuthEvent.PayClick(action)
        OnboardingPage.Monitoring -> AuthEvent.MonitoringClick(action)
        OnboardingPage.Services -> AuthEvent.ServicesClick(action)
    }
}
