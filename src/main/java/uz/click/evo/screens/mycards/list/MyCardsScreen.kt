package uz.click.evo.screens.mycards.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.AppTheme
import uz.myid.android.sdk.BankCardCell
import uz.myid.android.sdk.CardListItem
import uz.myid.android.sdk.CardsViewModel7
import uz.myid.android.sdk.NavBarBackButton
import uz.myid.android.sdk.PrimaryButton
import uz.myid.android.sdk.R
import uz.myid.android.sdk.screen
import uz.myid.android.sdk.TopNavBar

/**
 * The "my cards" screen (MyCardsRoute). Its own Compose screen and view model stand nowhere, so it
 * is written from CardsViewModel7, the view model the older MyCardsListFragment shows the same
 * list from: the cards as rows (a tap opens the card), the add-card row and button. Each start
 * reloads the cards, as the fragment's onStart does.
 */
@Composable
internal fun MyCardsScreen(
    viewModel: CardsViewModel7,
    onBackClick: () -> Unit,
    onCardClick: (CardDto) -> Unit,
    onAddCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val items by remember(viewModel) { viewModel.cardListEvents.asFlow() }
        .collectAsStateWithLifecycle(emptyList())

    LaunchedEffect(viewModel) {
        viewModel.refresh()
    }

    Scaffold(
        modifier = modifier.background(color = AppTheme.colors.background.screen).systemBarsPadding(),
        topBar = {
            TopNavBar(
                title = { Text(text = stringResource(R.string.cards)) },
                navigationIcon = { NavBarBackButton(onClick = onBackClick) },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(horizontal = 16.dp)) {
            LazyColumn(modifier = Modifier.weight(1f)) {
                items(items) { item ->
                    when (item) {
                        is CardListItem.Card -> BankCardCell(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                            leadingTitle = { Text(item.item.balance?.toPlainString().orEmpty()) },
                            subtitle = { Text(item.item.bankName) },
                            cardNumber = item.item.cardNumber,
                            titleTrailing = item.item.cardCurrency.name,
                            logoUrl = item.item.miniLogoUrl,
                            title = item.item.cardName,
                            trailing = {},
                            isDisabled = !item.item.isActive,
                            onClick = { onCardClick(item.item) },
                        )

                        CardListItem.AddCard -> Text(
                            text = stringResource(R.string.add_card),
                            modifier = Modifier.clickable(onClick = onAddCardClick).padding(vertical = 16.dp),
                        )
                    }
                }
            }
            PrimaryButton(
                text = stringResource(R.string.add_card),
                onClick = onAddCardClick,
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            )
        }
    }
}
