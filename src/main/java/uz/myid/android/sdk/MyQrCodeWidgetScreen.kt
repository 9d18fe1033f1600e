/*
 * Shows the main page's QR widget. MyMyQrCodeWidgetRoute reads QrCodeState from the view model,
 * turns the generic ItemCallbacks into typed actions and passes them to the stateless
 * MyQrCodeWidgetScreen. That screen draws a title and one island row: QrCodeContent on the left,
 * and on the right either the add-card button or MyQrCodeCardInfo, with a status message or the
 * share action chosen by state.status. A tap on the card calls viewModel.showLoading. The picker
 * sheet is composed only while the state reports isCardPickerVisible, and dismissing it or picking
 * a card calls hideLoading. Sharing reads the latest shareText at the moment of the tap.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage

/**
 * The main page's "my QR code" widget, written in Kotlin from its decompiled form
 * (MyQrCodeWidgetScreenKt.java, left out): the QR code of the selected card, the card (tapping it
 * opens the card picker), and the share action; with no card, the add-card button. The callbacks'
 * reset is the add-card action, their select the tap on the QR code (with its data).
 */
@Composable
fun MyQrCodeWidgetRoute(
    modifier: Modifier = Modifier,
    viewModel: QrCodeViewModel = hiltViewModel(),
    callbacks: ItemCallbacks,
    onSheetAction: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The State
    // holder is kept as well as its delegated value, so the share lambda below can read
    // cardState.value when it is invoked instead of capturing one snapshot.
    val cardState = viewModel.getState().collectAsStateWithLifecycle()
    val context = LocalContext.current
    val state by cardState
    // onReset is used as the add-card action and onSelect as the QR tap handler. The casts fix
    // their function types, so the rest of the file calls them without further checks.
    @Suppress("UNCHECKED_CAST")
    val onAddCard = callbacks.onReset as () -> Unit
    @Suppress("UNCHECKED_CAST")
    val onQrCodeClick = callbacks.onSelect as (String) -> Unit
    // Remembered per context and state holder, so recomposition keeps one lambda. Because it reads
    // cardState.value only when invoked, the text shared is the one current at the tap, not the
    // one at composition.
    val onShare = remember(context, cardState) { { shareText(context, cardState.value.shareText) } }
    // The card tap is wired to viewModel.showLoading. The picker below depends on
    // isCardPickerVisible in the state, not on this call directly.
    MyQrCodeWidgetScreen(state, modifier, onAddCard, onQrCodeClick, viewModel::showLoading, onShare)
    // The sheet is composed only inside this branch, so the isVisible argument passed below is
    // always true here.
    if (state.isCardPickerVisible) {
        // Dismissing and selecting both end in hideLoading. Selecting stores the card through
        // setSelectedCard first. The sheet hides its top bar and add-card entry, disallows deposit
        // additions and forwards its antifraud action to onSheetAction.
        cardPickerBottomSheet(
            onDismissRequest = viewModel::hideLoading,
            cards = state.cards,
            selectedCardId = state.selectedCard?.accountId,
            onCardSelected = { card ->
                viewModel.setSelectedCard(card)
                viewModel.hideLoading()
            },
            isVisible = state.isCardPickerVisible,
            showTopBar = false,
            title = stringResource(R.string.cards),
            showAddCard = false,
            showAntifraud = onSheetAction,
            allowAddFromDeposit = false,
        )
    }
}

/**
 * Draws only from state and the callbacks, holding no state of its own, so the same QrCodeState
 * always yields the same layout.
 */
@Composable
fun MyQrCodeWidgetScreen(
    state: QrCodeState,
    modifier: Modifier = Modifier,
    onAddCard: () -> Unit,
    onQrCodeClick: (String) -> Unit,
    onCardClick: () -> Unit,
    onShare: () -> Unit,
) {
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        Text(
            text = stringResource(R.string.my_qr_code),
            modifier = Modifier.testTag("title"),
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.head2Semibold,
        )
        Spacer(modifier = Modifier.height(10.dp))
        // height(IntrinsicSize.Min) sizes the row to its children's minimum intrinsic height. That
        // is what lets the right column use fillMaxHeight, and its weighted Box take whatever
        // space is left beside the 100 dp QR square.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .clip(AppTheme.shapes.islandShape)
                .background(AppTheme.colors.background.Island)
                .padding(10.dp),
        ) {
            // A null qrCodeData becomes an empty string, which QrCodeContent treats as no code:
            // nothing is drawn and the square is not clickable.
            QrCodeContent(state.status, state.qrCodeData ?: "", state.isQrCodeLoading, onQrCodeClick)
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                // Only CARD_NOT_AVAILABLE swaps the card info for the add-card button. An inactive
                // card, a ready code and a failed code all still show the card.
                if (state.status == QrCodeStatus.CARD_NOT_AVAILABLE) {
                    Button(onClick = onAddCard, modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) {
                        Text(stringResource(R.string.add_card))
                    }
                } else {
                    MyQrCodeCardInfo(state, onCardClick)
                }
                // weight(1f) gives this Box the height left under the button or card info, and
                // fillMaxSize on the children centres their content in that space.
                Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    when (state.status) {
                        // The inactive message is centred, while the not-available message below
                        // is start-aligned beside the add-card button.
                        QrCodeStatus.CARD_NOT_ACTIVE -> Text(
                            text = stringResource(R.string.card_not_active),
                            modifier = Modifier.fillMaxSize(),
                            color = AppTheme.colors.text.Secondary,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.body1Regular,
                        )
                        QrCodeStatus.CARD_NOT_AVAILABLE -> Text(
                            text = stringResource(R.string.card_not_available),
                            modifier = Modifier.fillMaxSize(),
                            color = AppTheme.colors.text.Secondary,
                            textAlign = TextAlign.Start,
                            style = AppTheme.typography.body1Regular,
                        )
                        // Share is offered on QR_CODE_ERROR too, where the square stays empty.
                        // What gets shared is the state's shareText, not the QR image.
                        QrCodeStatus.QR_CODE_READY, QrCodeStatus.QR_CODE_ERROR -> Row(
                            modifier = Modifier.fillMaxSize().clickable(onClick = onShare).testTag("my_qr_share"),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_share),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = AppTheme.colors.icon.Accent,
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = stringResource(R.string.share),
                                color = AppTheme.colors.text.Accent,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.footerMedium,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** The selected card: its bank's mini logo, name, type logo and number; tapping opens the picker. */
@Composable
fun MyQrCodeCardInfo(state: QrCodeState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // An inactive card keeps its number visible but in the Disabled colour. All other statuses use
    // Secondary.
    val numberColor = if (state.status == QrCodeStatus.CARD_NOT_ACTIVE) {
        AppTheme.colors.text.Disabled
    } else {
        AppTheme.colors.text.Secondary
    }
    // clip comes before clickable, so the ripple follows the 12 dp corners. The background and
    // inner padding are applied inside that clipped, clickable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .background(AppTheme.colors.background.Peninsula)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f).testTag("my_qr_card")) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Unlike cardLogo, cardImage is not checked, so this 18 dp slot and its 4 dp gap
                // are always reserved before the name.
                AsyncImage(model = state.cardImage, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = state.cardName ?: "",
                    color = AppTheme.colors.text.Secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body1Regular,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                val cardLogo = state.cardLogo
                // A null or blank logo drops both the image and its spacer, so the card number
                // starts flush with the row.
                if (!cardLogo.isNullOrBlank()) {
                    AsyncImage(model = cardLogo, contentDescription = null, modifier = Modifier.size(18.dp))
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = state.cardNumber ?: "",
                    modifier = Modifier.testTag("my_qr_card_number"),
                    color = numberColor,
                    style = AppTheme.typography.body1Regular,
                )
            }
        }
    }
}

/**
 * The QR code square: the code drawn from its data once it is there, a progress while it loads,
 * and nothing for a missing or inactive card or a failed load. Tapping reports the data.
 */
@Composable
private fun QrCodeContent(status: QrCodeStatus, data: String, isLoading: Boolean, onClick: (String) -> Unit) {
    // The context is taken here because QrBitmapGenerator needs it to load the logo resource
    // inside remember.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .size(100.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.background.Ocean)
            .clickable(enabled = data.isNotEmpty()) { onClick(data) }
            .testTag("my_qr_code"),
        contentAlignment = Alignment.Center,
    ) {
        // Loading is checked first, so a ready status with data still shows the spinner while
        // isLoading is true. Any status other than QR_CODE_READY leaves the square as plain
        // background.
        when {
            isLoading -> CircularProgressIndicator(modifier = Modifier.size(24.dp))
            status == QrCodeStatus.QR_CODE_READY && data.isNotEmpty() -> {
                // Remembered per data string, so the 300 x 300 bitmap with the ic_qr_logo resource
                // is generated once for each distinct code, not on every recomposition. It is then
                // scaled to fill the 100 dp square. A null result leaves the square empty.
                val bitmap = remember(data) { QrBitmapGenerator.generate(context, R.drawable.ic_qr_logo, data, 300, 300) }
                if (bitmap != null) {
                    Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize())
                }
            }
        }
    }
}

/** Shares text through the system's chooser; a failure to open it is ignored. */
private fun shareText(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    // The subject reuses the widget's title string, and the chooser below is titled with the share
    // string.
    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.my_qr_code))
    intent.putExtra(Intent.EXTRA_TEXT, text)
    runCatching { context.startActivity(Intent.createChooser(intent, context.getString(R.string.share))) }
}
