package uz.myid.android.sdk

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

/**
 * Does a single delayed step; the caller relaunches it for the next one.
 */
internal suspend fun autoScrollLoop(
    delayMillis: Long,
    pager: PagerState,
    animationDurationMillis: Int,
    currentIndex: MutableIntState
) {
    delay(delayMillis)
    // Wraps from the last page back to 0, e.g. page 3 of 4 goes to 0.
    val nextPage = (pager.currentPage + 1) % pager.pageCount
    pager.animateScrollToPage(
        page = nextPage,
        pageOffsetFraction = 0F,
        animationSpec = tween(animationDurationMillis)
    )
    // -1 instead of 0 keeps the value apart from the initial one, so the effect key still changes
    currentIndex.intValue = nextPage.takeIf { it != 0 } ?: -1
}
