package uz.myid.android.sdk

import androidx.compose.foundation.pager.PagerState

// Animates the pager to the page after the current one.
internal suspend fun advanceToNextPage(pagerState: PagerState) {
    // Callers only advance while the current page is before the last one, so this index stays
    // within the pages.
    val nextIndex = pagerState.currentPage + 1
    pagerState.animateScrollToPage(nextIndex)
}
