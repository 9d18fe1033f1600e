/*
 * Draws the favourite-transfers widget and routes its clicks. TransferWidgetRoute reads the view
 * model's state and one-off side effects, and hands the state to the stateless
 * TransferWidgetScreen. It turns clicks into view-model events, analytics logs and host callbacks.
 * Flags in the same state decide which overlays show over the widget: the selected-chat sheet, the
 * no-cards dialog and the verifying hint. Each overlay's dismiss goes to a matching reset method
 * on the view model. TransferWidgetScreen draws a header and then one body, chosen in this order:
 * fraud panel, empty panel, or a row of chats led by an add tile.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.ui.platform.testTag

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle

@Composable
internal fun TransferWidgetRoute(
    viewModel: TransferChatViewModel = hiltViewModel(),
    callbacks: TransferWidgetCallbacks,
    onFraudClick: () -> Unit
) {
    // The state is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the route and everything below it.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // With Unit as the key, the collector starts once when the route enters composition and is
    // cancelled when it leaves. Recomposition does not restart it, so no effect is collected by
    // two coroutines.
    LaunchedEffect(key1 = Unit) {
        viewModel.sideEffects.collect { event ->
            // The view model's effects: a chat opens through onSelect, a chat between own cards through onClear.
            when (event) {
                is ChatEffect.OpenChat -> callbacks.onSelect(event.chat)
                is ChatEffect.OpenSelf -> callbacks.onClear()
            }
        }
    }

    // "See all" and "add new" each send a screen event and log analytics before calling
    // onOpenTransfers, with false for the list and true for a new transfer. The empty-state click
    // only calls onOpenTransfers(false) and records nothing.
    TransferWidgetScreen(
        state = uiState,
        onItemSelected = viewModel::onChatSelected,
        onSeeAllClick = {
            viewModel.sendEvent(MainScreenEvent.TransferShowAllClick)
            viewModel.logEvent(FavoriteTransfersEvent.ShowAllClick)
            callbacks.onOpenTransfers(false)
        },
        onFraudClick = onFraudClick,
        onEmptyStateClick = {
            callbacks.onOpenTransfers(false)
        },
        onAddNewTransferClick = {
            viewModel.sendEvent(MainScreenEvent.NewTransferClick)
            viewModel.logEvent(FavoriteTransfersEvent.NewTransferClick)
            callbacks.onOpenTransfers(true)
        }
    )

    // The sheet stays up as long as selectedChat is non-null. Dismissing it calls
    // resetSelectedChat, and the sheet's own choices go straight to the host callbacks, not
    // through the view model.
    if (uiState.selectedChat != null) {
        SelectedChatSheet(
            onDismiss = viewModel::resetSelectedChat,
            chat = uiState.selectedChat!!,
            onClear = callbacks.onClear,
            onSelect = callbacks.onSelect,
            onFraudClick = onFraudClick
        )
    }

    // This dialog and the hint below are each tied to one boolean in the state and can show
    // together with the sheet. Both stay up until their reset method is called.
    if (uiState.isNoCards) {
        MessageAlertDialog(
            title = stringResource(R.string.fast_transfer_disabled_title),
            message = stringResource(R.string.fast_transfer_disabled_message),
            onDismiss = viewModel::resetNoCards
        )
    }

    if (uiState.isVerifying) {
        FastTransferHint(onDismiss = viewModel::resetVerifying)
    }

    // The held requests' confirmation (NumberVerificationActivity) is launched by the host,
    // ComposeActivity, for every view model on the one HeldRequestOtpVerification; the widget's own
    // launcher on a chat session (chatSession, LocalResultCaller, ResultContracts) stands nowhere and
    // would open the confirmation a second time.
}

/**
 * Every callback defaults to a no-op, so the screen can be drawn from a ChatScreenState alone.
 */
@Composable
internal fun TransferWidgetScreen(
    state: ChatScreenState,
    modifier: Modifier = Modifier,
    onSeeAllClick: () -> Unit = {},
    onFraudClick: () -> Unit = {},
    onEmptyStateClick: () -> Unit = {},
    onAddNewTransferClick: () -> Unit = {},
    onItemSelected: (FavoriteChatState) -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        HeaderWidget(onSeeAllClick = onSeeAllClick)
        // The branches are checked in order, so the fraud flag wins over any chats. For example,
        // isFraud true with three chats shows only the fraud panel. The row of chats appears only
        // when isFraud is false and the list is non-empty, and only the fraud panel carries a test
        // tag.
        when {
            state.isFraud -> TransferInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .safeClickable(onClick = onFraudClick)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .testTag("transfer_widget_fraud"),
                isFraud = true
            )
            state.chats.isEmpty() -> TransferInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .safeClickable(onClick = onEmptyStateClick)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                isFraud = false
            )
            else -> TransferItems(
                list = state.chats,
                onAddNewTransferClick = onAddNewTransferClick,
                onTransferItemSelected = onItemSelected
            )
        }
    }
}

@Composable
private fun HeaderWidget(
    modifier: Modifier = Modifier,
    onSeeAllClick: () -> Unit
) {
    // The title's weight of 1f takes all the free width, which keeps "see all" at the right edge
    // at its natural size.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.favorite_transfers_title),
            modifier = Modifier.weight(1f).testTag("title"),
            color = getAppColor().text.primary,
            style = getAppTypo().title
        )
        // This uses Compose's plain clickable, unlike the panels and tiles, which go through
        // safeClickable.
        Text(
            text = stringResource(R.string.see_all),
            modifier = Modifier
                .clickable(onClick = onSeeAllClick)
                .testTag("see_all_transfers"),
            color = getAppColor().text.accent,
            style = getAppTypo().body
        )
    }
}

@Composable
private fun ItemTransfer(
    modifier: Modifier = Modifier,
    name: String,
    subtitle: String,
    count: Int
) {
    // Each tile is a fixed 64dp wide, with the 60dp avatar centred above a caption that fills that
    // width.
    Column(modifier = modifier.width(64.dp)) {
        Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            ContactAvatar(
                name,
                subtitle,
                getAppColor().text.primary,
                getAppColor().background.Peninsula,
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .testTag("transfer_contact_avatar")
            )
            // The badge shows only for a positive count. For example, unreadCount 3 puts "3" at
            // the top-end corner of the avatar box, while 0 shows nothing.
            if (count > 0) {
                Box(modifier = Modifier.align(Alignment.TopEnd)) {
                    CountMessagesText(
                        text = count.toString(),
                        showDot = true,
                        textColor = getAppColor().text.accent
                    )
                }
            }
        }
        // With minLines and maxLines both set to 2, every caption takes two lines. Tiles in the
        // row therefore share one height whether the name is short or long, and longer names are
        // cut with an ellipsis.
        Text(
            text = subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .testTag("transfer_contact_name"),
            color = getAppColor().text.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            style = getAppTypo().caption
        )
    }
}

/**
 * One isFraud flag chooses the icon, its tint, the title and the description together, so the two
 * variants never mix.
 */
@Composable
fun TransferInfo(
    modifier: Modifier = Modifier,
    isFraud: Boolean = false
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(
                if (isFraud) R.drawable.ic_transfer_fraud else R.drawable.ic_transfer_empty
            ),
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            tint = if (isFraud) getAppColor().icon.Error else getAppColor().icon.primary
        )
        // The text column fills the width left after the 60dp icon, inset 20dp on each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            Text(
                text = stringResource(
                    if (isFraud) R.string.transfer_fraud_title else R.string.transfer_empty_title
                ),
                color = getAppColor().text.primary,
                style = getAppTypo().subtitle
            )
            Text(
                text = stringResource(
                    if (isFraud) R.string.transfer_fraud_description else R.string.transfer_empty_description
                ),
                color = getAppColor().text.secondary,
                style = getAppTypo().body
            )
        }
    }
}

@Composable
internal fun TransferItems(
    modifier: Modifier = Modifier,
    list: List<FavoriteChatState> = emptyList(),
    onAddNewTransferClick: () -> Unit = {},
    onTransferItemSelected: (FavoriteChatState) -> Unit = {}
) {
    // The row is inset 16dp at both ends, and items are spaced 12dp apart.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The add tile is always the first item, ahead of every chat. Its IntrinsicSize.Min width
        // makes the column as narrow as its minimum content allows, and the caption wraps within
        // that width.
        item {
            Column(
                modifier = modifier
                    .width(IntrinsicSize.Min)
                    .safeClickable(onClick = onAddNewTransferClick)
                    .testTag("add_new_transfer")
            ) {
                // The border is drawn on the 60dp circle before the inner padding is applied. The
                // 18dp padding on each side leaves 60 − 2×18 = 24dp for the vector itself.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_add),
                    contentDescription = null,
                    tint = getAppColor().icon.primary,
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .border(2.dp, getAppColor().icon.primary, CircleShape)
                        .padding(18.dp)
                )
                Text(
                    text = stringResource(R.string.add_new_transfer),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = getAppColor().text.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = getAppTypo().caption
                )
            }
        }
        // The avatar gets profileName, and a null becomes an empty string. The caption shows
        // chat.name, or the no-name string when that is empty. For example, profileName null and
        // name "" give the avatar "" and the caption the fallback text. A click passes the whole
        // chat item to onTransferItemSelected.
        items(list) { chat ->
            val name = chat.profileName.orEmpty()
            val subtitle = chat.name.ifEmpty { stringResource(R.string.contact_no_name) }
            ItemTransfer(
                modifier = Modifier.safeClickable { onTransferItemSelected(chat) },
                name = name,
                subtitle = subtitle,
                count = chat.unreadCount
            )
        }
    }
}
