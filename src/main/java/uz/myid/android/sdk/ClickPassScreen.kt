/*
 * Draws the Click Pass screen from a view model's state flows and sends every tap back to view
 * model methods, so the state alone decides what is visible. ClickPassContent collects the state
 * and the card list. It also starts a one-time effect that refreshes loyalty cards and turns the
 * view model's actions into navigation callbacks. The payment code is drawn twice, as QR and
 * CODE_128, by CodeImage, which caches each bitmap per code and format. The full-screen code, the
 * card picker sheet and the warning dialog are composed after the Scaffold, so they draw over it.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * The Click Pass screen (ClickPassRoute), written from ClickPassViewModel's state and the
 * callbacks its navigation passes (the decompiled ClickPassNavigationKt names only this function):
 * the chosen card (tap: the card picker), its balance shown for a few seconds, the QR and bar code
 * of its payment code (tap: full screen), and the loyalty cards. The code is drawn as the older
 * fast payment screen draws it (MultiFormatWriter, BarcodeEncoder).
 */
@Composable
fun ClickPassContent(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onAbout: () -> Unit,
    onFinish: () -> Unit,
    onAntiFraud: () -> Unit,
    onAddLoyaltyCard: () -> Unit,
    onLoyaltyCardClick: (LoyaltyCard, Boolean) -> Unit,
    onShowAllLoyaltyCards: (Boolean) -> Unit,
    onOpenUrl: (String) -> Unit,
    onPaymentStatus: (ClickPassEvent) -> Unit,
    viewModel: ClickPassViewModel = hiltViewModel(),
) {
    // Both flows are collected only while the lifecycle is at least started. Otherwise the last
    // collected value stays in place.
    val state by viewModel.clickPassState.collectAsStateWithLifecycle()
    val availableCards by viewModel.availableCards.collectAsStateWithLifecycle()

    // Keyed on Unit, this runs once per entry into composition. It refreshes loyalty cards first,
    // then suspends in collect for as long as the screen stays composed. Code placed after collect
    // in this block would not run until the effect is cancelled.
    LaunchedEffect(Unit) {
        viewModel.onRefreshLoyalty()
        viewModel.eventFlow.collect { action ->
            when (action) {
                is ClickPassAction.Event -> onPaymentStatus(action.event)
                // Dismiss leaves through the same onFinish that the warning dialog's OK button
                // uses.
                ClickPassAction.Dismiss -> onFinish()
                is ClickPassAction.Open -> onOpenUrl(action.url)
            }
        }
    }

    // Enabled only while a full-screen code is shown, so back first closes the overlay. Otherwise
    // back falls through to the navigation's own handling.
    BackHandler(enabled = state.isFullScreenCodeVisible, onBack = viewModel::onResetVisibility)

    Scaffold(
        modifier = modifier.background(color = AppTheme.colors.background.screen).systemBarsPadding(),
        topBar = {
            TopNavBar(
                title = { Text(text = stringResource(R.string.click_pass)) },
                navigationIcon = { NavBarBackButton(onClick = onBack) },
                actions = {
                    if (state.isOnline) {
                        // This action is shown only when online, and its tap is handled entirely
                        // by the view model.
                        IconButton(onClick = viewModel::onOpenAction) {
                            Icon(painter = painterResource(R.drawable.ic_information), contentDescription = null)
                        }
                    }
                    IconButton(onClick = onAbout) {
                        Icon(painter = painterResource(R.drawable.ic_info), contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(horizontal = 16.dp)) {
            // The row tap opens the card picker and the eye icon toggles the balance, both through
            // the view model.
            ClickPassCard(state, onClick = viewModel::onCardPickerOpened, onBalanceToggle = viewModel::onBalanceToggle)
            Spacer(modifier = Modifier.height(16.dp))
            // When the state has no code (null), the QR, the bar code and their spacers are all
            // skipped, and the loyalty section moves up.
            state.qrCode?.let { code ->
                CodeImage(code, BarcodeFormat.QR_CODE, Modifier.size(200.dp).align(Alignment.CenterHorizontally).testTag("click_pass_qr"), viewModel::onQrFullScreenOpened)
                Spacer(modifier = Modifier.height(16.dp))
                // The same code string is drawn as a one-dimensional bar code. Unlike the QR, its
                // tap goes to onBarCodeToggled.
                CodeImage(code, BarcodeFormat.CODE_128, Modifier.fillMaxWidth().height(80.dp), viewModel::onBarCodeToggled)
                Spacer(modifier = Modifier.height(24.dp))
            }
            LoyaltyCards(state, onAddLoyaltyCard, onLoyaltyCardClick, onShowAllLoyaltyCards)
        }
    }

    // The code over the whole screen; a tap or back returns.
    state.qrCode?.takeIf { state.isFullScreenCodeVisible }?.let { code ->
        Box(
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.background.screen)
                .clickable(onClick = viewModel::onResetVisibility),
            contentAlignment = Alignment.Center,
        ) {
            // The enlarged format follows isQrCodeFullScreenVisible: true shows the 320dp QR,
            // false shows the wide bar code. A tap on either the image or the box calls
            // onResetVisibility.
            if (state.isQrCodeFullScreenVisible) {
                CodeImage(code, BarcodeFormat.QR_CODE, Modifier.size(320.dp), viewModel::onResetVisibility)
            } else {
                CodeImage(code, BarcodeFormat.CODE_128, Modifier.fillMaxWidth().height(160.dp), viewModel::onResetVisibility)
            }
        }
    }

    // The sheet is composed on every pass and takes its visibility from
    // isCardPickBottomSheetVisible. Adding a card is offered only when online.
    cardPickerBottomSheet(
        onDismissRequest = viewModel::hideCardPicker,
        cards = availableCards,
        selectedCardId = state.selectedCard.accountId,
        onCardSelected = viewModel::onCardSelected,
        isVisible = state.isCardPickBottomSheetVisible,
        showTopBar = false,
        title = stringResource(ResourceIds7.cardPickerTitle),
        showAddCard = state.isOnline,
        showAntifraud = onAntiFraud,
        allowAddFromDeposit = false,
    )

    // No card can pay by code, or Click Pass is off: the older screen's messages, then close.
    if (state.isNoAvailableCardVisible || state.isClickPassDisabledVisible) {
        // If both flags are set, the no-card message wins. OK leaves through onFinish.
        AlertWarningDialog(
            title = stringResource(if (state.isNoAvailableCardVisible) ResourceIds7.closeDialogMessage else ResourceIds7.cancelDialogMessage),
            okText = stringResource(R.string.ok),
            onConfirm = onFinish,
        )
    }
}

/**
 * Draws the selected card's row. The second line shows the balance with the currency name only
 * while isBalanceVisible is true and the shimmer is off. Otherwise it shows the formatted card
 * number, so a balance that is still loading shows the number instead. The eye toggle exists only
 * when online, and its icon and description flip with isBalanceVisible.
 */
@Composable
private fun ClickPassCard(state: ClickPassState, onClick: () -> Unit, onBalanceToggle: () -> Unit) {
    val card = state.selectedCard
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = card.miniLogoUrl, contentDescription = null, modifier = Modifier.size(40.dp))
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = card.cardName, style = AppTheme.typography.body, color = AppTheme.colors.text.primary)
            Text(
                text = if (state.isBalanceVisible && !state.showBalanceShimmer) {
                    "${card.balance.formatDecimal()} ${stringResource(R.string.currency_name)}"
                } else {
                    // Used whenever the balance is hidden or still loading.
                    AmountFormatter.formatCardNumber(card.cardNumber)
                },
                style = AppTheme.typography.caption,
                color = AppTheme.colors.text.primary,
                modifier = Modifier.testTag("click_pass_card_text"),
            )
        }
        if (state.isOnline) {
            IconButton(onClick = onBalanceToggle) {
                Icon(
                    painter = painterResource(if (state.isBalanceVisible) R.drawable.ic_eye_hide else R.drawable.ic_eye_show),
                    contentDescription = stringResource(if (state.isBalanceVisible) R.string.hide_balance else R.string.show_balance),
                )
            }
        }
        Icon(painter = painterResource(R.drawable.ic_chevron_down), contentDescription = null)
    }
}

/**
 * Encodes the code with ZXing into a bitmap and shows it as a clickable image. remember keyed on
 * code and format re-encodes only when one of them changes, not on every recomposition. If
 * encoding throws WriterException, the bitmap is null and nothing is drawn, so there is no tap
 * target either. The matrix size is independent of the on-screen size, which comes from modifier.
 */
@Composable
private fun CodeImage(code: String, format: BarcodeFormat, modifier: Modifier, onClick: () -> Unit) {
    val bitmap: Bitmap? = remember(code, format) {
        try {
            // For QR_CODE this gives a 400 by 400 matrix; for CODE_128 it gives 800 wide by 200
            // high.
            val size = if (format == BarcodeFormat.QR_CODE) 400 else 800
            BarcodeEncoder().createBitmap(MultiFormatWriter().encode(code, format, size, if (format == BarcodeFormat.QR_CODE) size else 200))
        } catch (e: WriterException) {
            null
        }
    }
    bitmap?.let {
        Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = modifier.clickable(onClick = onClick))
    }
}

/**
 * Draws the loyalty header and a horizontal list of cards. The early return below happens only
 * when there are no cards and the empty state is off. With the empty state and no cards, only the
 * header is drawn, plus the add button when online.
 */
@Composable
private fun LoyaltyCards(
    state: ClickPassState,
    onAddLoyaltyCard: () -> Unit,
    onLoyaltyCardClick: (LoyaltyCard, Boolean) -> Unit,
    onShowAllLoyaltyCards: (Boolean) -> Unit,
) {
    // Offline with no loyalty cards the section is hidden; online it offers adding one.
    if (!state.hasLoyaltyCards && !state.isLoyaltyEmptyStateVisible) return
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.loyalty_card_default_title),
            style = AppTheme.typography.title,
            color = AppTheme.colors.text.primary,
            modifier = Modifier.weight(1f),
        )
        if (state.isOnline) {
            IconButton(onClick = onAddLoyaltyCard) {
                Icon(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = stringResource(R.string.loyalty_card_add))
            }
        }
    }
    if (state.hasLoyaltyCards) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each card's click action is remembered against the callback, the card and the whole
            // state, so any new state builds a new one.
            items(state.loyaltyCards) { card ->
                // As LoyaltyCardItemContent draws a card: a 48dp circle; the click reports the
                // card and the screen's online flag read at click time (ClickAction).
                val onClick = remember(onLoyaltyCardClick, card, state) { ClickAction(onLoyaltyCardClick, card, state) }
                AsyncImage(
                    model = card.icon,
                    contentDescription = card.title,
                    modifier = Modifier.size(48.dp).clip(CircleShape).clickable(onClick = onClick).testTag("loyalty_card"),
                )
            }
            // This item is appended after the cards only inside this online branch, so
            // onShowAllLoyaltyCards always receives true from here.
            if (state.isOnline) {
                item {
                    Text(
                        text = stringResource(R.string.see_all),
                        color = AppTheme.colors.text.primary,
                        modifier = Modifier.clickable { onShowAllLoyaltyCards(state.isOnline) }.padding(12.dp),
                    )
                }
            }
        }
    }
}
