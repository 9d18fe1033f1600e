package uz.click.evo.screens.mycards.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.drop
import uz.myid.android.sdk.AppTheme
import uz.myid.android.sdk.BankCardCell
import uz.myid.android.sdk.CardsViewModel9
import uz.myid.android.sdk.NavBarBackButton
import uz.myid.android.sdk.TopNavBar
import uz.myid.android.sdk.screen

/**
 * The card details screen (MyCardInfoRoute). Its own Compose screen stands only as a decompiled
 * preview, so it is written from CardsViewModel9, the view model the older MyCardInfoActivity
 * shows the same cards from: the selected card's number as the title, the cards as pages; a
 * settled page selects its card, and the pager follows the selection.
 */
@Composable
internal fun MyCardInfoScreen(
    viewModel: CardsViewModel9,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val pagerState = rememberPagerState { state.cards.size }

    LaunchedEffect(state.selectedPosition) {
        val position = state.selectedPosition ?: return@LaunchedEffect
        if (pagerState.currentPage != position && !pagerState.isScrollInProgress) {
            pagerState.scrollToPage(position)
        }
    }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.drop(1).collect(viewModel::selectCard)
    }

    Scaffold(
        modifier = modifier.background(color = AppTheme.colors.background.screen).systemBarsPadding(),
        topBar = {
            TopNavBar(
                title = { Text(text = state.title?.cardNumber.orEmpty()) },
                navigationIcon = { NavBarBackButton(onClick = onBackClick) },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
                val card = state.cards[page]
                BankCardCell(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    leadingTitle = { Text(card.balance?.toPlainString().orEmpty()) },
                    subtitle = { Text(card.bankName) },
                    cardNumber = card.cardNumber,
                    titleTrailing = card.cardCurrency.name,
                    logoUrl = card.miniLogoUrl,
                    title = card.cardName,
                    trailing = {},
                    isDisabled = !card.isActive,
                    onClick = { viewModel.copyCardDetails(card.accountId) },
                )
            }
        }
    }
}
