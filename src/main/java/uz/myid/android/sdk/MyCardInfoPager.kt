/*
 * Shows the cards in a horizontal pager with a dot indicator and keeps the pager in step with
 * CardsListState. One effect scrolls to an externally chosen index. Another reports each page the
 * pager settles on through CardIndexEmitter to onPageSelected. Each page draws a BankCard from
 * MyCardsCardUiState, and a tap is passed on with the card's account id.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop

@Composable
internal fun MyCardInfoPager(
    cardList: CardsListState,
    gridState: OffsetConfig,
    callbacks: CardInfoCallbacks,
    modifier: Modifier3 = Modifier3,
) {
    val count = cardList.cards.size

    // Scroll to the externally selected card
    LaunchedEffect(cardList.selectedIndex, count) {
        // Keying on count as well as the index lets a selection that arrives before its cards
        // rerun here once they load: index 2 with 0 cards is skipped, then count 3 lets it scroll.
        // Skipping while a scroll is in progress leaves a user's drag alone.
        if (cardList.selectedIndex < count &&
            gridState.currentPage != cardList.selectedIndex &&
            !gridState.isScrollInProgress
        ) {
            gridState.animateScrollToPage(cardList.selectedIndex)
        }
    }

    // Pager settled on a new page
    LaunchedEffect(gridState) {
        // drop(1) discards the page already settled when collection starts, so only later settles
        // reach onPageSelected. A settle caused by the scroll above is reported too.
        snapshotFlow { gridState.settledPage }
            .drop(1)
            .collect(CardIndexEmitter(callbacks))
    }

    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // For a page index the list lacks, getOrNull yields nothing, so that page renders empty
        // instead of throwing.
        HorizontalPager(
            modifier = Modifier3.fillMaxWidth(),
            state = gridState,
            contentPadding = PaddingValues(horizontal = 20.dp),
            pageSpacing = 12.dp,
            verticalAlignment = Alignment2.Top,
        ) { page ->
            cardList.cards.getOrNull(page)?.let { card ->
                MyCardInfoCardItem(card, onClick = { notifyCardClick(callbacks, card) })
            }
        }

        // A scale of 0 hides the dots when there is one card or none, while the row keeps its 24dp
        // height, so the layout does not jump.
        Row(
            modifier = Modifier3
                .fillMaxWidth()
                .height(24.dp)
                .scale(if (count > 1) 1f else 0f),
            horizontalArrangement = Arrangement.spacedBy(8.dp, CenterHorizontally),
            verticalAlignment = CenterVertically,
        ) {
            // currentPage changes mid-swipe, so the highlighted dot moves before the page settles.
            repeat(count) { idx ->
                Box(
                    modifier = Modifier3
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(
                            if (idx == gridState.currentPage) {
                                getAppColor().primary
                            } else {
                                getAppColor().secondary
                            }
                        )
                )
            }
        }
    }
}

@Composable
fun MyCardInfoCardItem(
    card: MyCardsCardUiState,
    onClick: () -> Unit,
    modifier: Modifier3 = Modifier3,
) {
    // An empty title falls back to a default string. USD gets one currency label and every other
    // currency the second. The missing-balance title is set only when the balance is unavailable,
    // and the limit caption only when limit amount text exists.
    BankCard(
        bankName = card.title.ifEmpty { stringResource(SdkResourceIds.O1) },
        cardNumber = card.cardNumber,
        balance = card.balanceAmount,
        currency = if (card.balanceCurrency == CurrencyCode.USD) {
            stringResource(SdkResourceIds.f)
        } else {
            stringResource(SdkResourceIds.e)
        },
        expirationDate = card.expiryDate,
        modifier = modifier.padding(vertical = 4.dp),
        bankLogoUrl = card.bankLogoUrl,
        paymentSystemLogoUrl = card.cardTypeLogoUrl,
        badgeLogoUrl = card.topEndBadgeUrl,
        statusLabel = card.blockedText,
        missingBalanceTitle = stringResource(SdkResourceIds.c0).takeIf { card.isBalanceUnavailable },
        gradientBrush = null,
        progressCaption = card.walletLimitAmountText?.let { amount ->
            stringResource(SdkResourceIds.zj, amount)
        },
        progressFraction = card.walletLimitProgress,
        isOverLimit = card.isWalletLimitExceeded,
        isDefaultCard = card.isDefault,
        showNfcPayment = card.isNfcVisible,
        showCopyButton = card.canCopyCardNumber,
        showOnlyBalance = false,
        showNbuBadge = true,
        isBalanceLoading = card.isBalanceLoading,
        isBalanceShimmering = card.isMissingBalanceLoading,
        onClick = onClick
    )
}

/**
 * Card taps go to onCopyCardNumberClick with the card's account id.
 */
private fun notifyCardClick(callbacks: CardInfoCallbacks, card: MyCardsCardUiState) {
    callbacks.onCopyCardNumberClick(card.accountId)
}
