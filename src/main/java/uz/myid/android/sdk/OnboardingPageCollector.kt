/*
 * Forwards each page index emitted by the pager's snapshot flow: it passes the index to the page
 * callback first, then sends that page's show event to the analytics callback.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalFoundationApi::class)
internal class OnboardingPageCollector(
    private val onPage: (Int) -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
    private val pages: List<OnboardingPage>,
    private val pagerState: PagerState,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        onPage(value)
        onEvent(getTrackingEvent(pages[value]))
    }
}
