/*
 * Shows the user's gamification levels from GamificationDetailsViewModel. The route collects the
 * view model's state and its one-off events, and forwards OpenLink events to the onOpenLink
 * callback. The screen shows a spinner while loading. Otherwise it shows a horizontal row of level
 * cards, scrolled to the selected level. A card's click hands two strings to the view model's
 * openLink. Links reach the caller only through the event flow, never straight from the card.
 */
package uz.click.evo.screens.gamification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.click.evo.screens.gamification.model.GamificationDetailsState
import uz.myid.android.sdk.R
import uz.myid.android.sdk.TopNavBarWithBackButton
import uz.myid.android.sdk.UserLevelDetailsCard

/*
 * The gamification details (GamificationDetailsNavRoute), written from GamificationDetailsViewModel's
 * state and its components' decompiled forms, since the screen itself stands nowhere: the user's
 * levels as cards in a row, scrolled to the selected level, each card's action opening its link.
 */

@Composable
fun GamificationDetailsRoute(
    onBack: () -> Unit,
    onOpenLink: (String) -> Unit,
    viewModel: GamificationDetailsViewModel = hiltViewModel(),
) {
    // The state is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the screen below.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // With the Unit key, one collector runs for as long as the route stays in composition; it is
    // not restarted when the state changes.
    LaunchedEffect(Unit) {
        // Each OpenLink event is passed on as it arrives, so one event opens one link.
        viewModel.progressState.collect { event ->
            when (event) {
                is GamificationEvent.OpenLink -> onOpenLink(event.link)
            }
        }
    }
    // The card click goes to the view model rather than to onOpenLink. Opening then depends on the
    // view model emitting an event that the collector above passes on.
    GamificationDetailsScreen(state = state, onBack = onBack, onLevelClick = viewModel::openLink)
}

/**
 * The screen is stateless: it draws whatever GamificationDetailsState it is given, which makes it
 * usable in previews and tests without the view model.
 */
@Composable
fun GamificationDetailsScreen(
    state: GamificationDetailsState,
    onBack: () -> Unit,
    onLevelClick: (String, String) -> Unit,
) {
    Scaffold(
        topBar = { TopNavBarWithBackButton(title = stringResource(R.string.menu_user_level), onBackClick = onBack) },
    ) { padding ->
        if (state.isLoading) {
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // The list state is remembered only inside the loaded branch. If isLoading turns true
            // again, this state is dropped and the row starts from the first card next time.
            val listState = rememberLazyListState()
            // Keyed on the selected index and the list size, so the row scrolls again when the
            // levels arrive or the selection changes. The range check skips the scroll for an
            // empty list or an index such as 3 with only two levels.
            LaunchedEffect(state.selectedIndex, state.progress.size) {
                if (state.selectedIndex in state.progress.indices) listState.scrollToItem(state.selectedIndex)
            }
            LazyRow(modifier = Modifier.fillMaxSize().padding(padding), state = listState) {
                // Each card gets its position as currentLevel and targetLevel, or 0 when null, as
                // userBalancePercent. Cards take 85% of the row's width, so the next card shows at
                // the edge.
                itemsIndexed(state.progress) { index, level ->
                    UserLevelDetailsCard(
                        onLevelClick = onLevelClick,
                        level = level,
                        currentLevel = index,
                        totalLevels = state.progress.size,
                        userBalancePercent = state.targetLevel ?: 0,
                        modifier = Modifier.fillParentMaxWidth(0.85f),
                    )
                }
            }
        }
    }
}
