package uz.click.evo.screens.mycards.info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.drop
import uz.myid.android.sdk.AppTheme
import uz.myid.android.sdk.BankCardCell
import uz.myid.android.sdk.CardsViewModel9
import uz.myid.android.sdk.NavBarBackButton
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.ToastUtils
import uz.myid.android.sdk.TopNavBar
import uz.myid.android.sdk.screen

/**
 * The card details screen (MyCardInfoRoute). Its own Compose screen stands only as a decompiled
 * preview, so it is written from CardsViewModel9, the view model the older MyCardInfoActivity
 * shows the same cards from: the selected card's number as the title, the cards as pages; a
 * settled page selects its card, and the pager follows the selection; a tapped card's number is
 * copied.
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
    // A tapped card's number is copied, as the older screen copies it.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = Observer<String> { number ->
            if (number.isNotEmpty()) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(number, number))
                ToastUtils.show(context, context.getString(StringIds.copied))
            }
        }
        viewModel.getCopyEvent().observe(lifecycleOwner, observer)
        onDispose { viewModel.getCopyEvent().removeObserver(observer) }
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
