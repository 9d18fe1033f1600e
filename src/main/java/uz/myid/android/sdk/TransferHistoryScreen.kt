/*
 * Draws the transfer history from one immutable state and forwards every tap and edit to the
 * callbacks holder, keeping no state of its own. A column stacks the search row, the action row,
 * the clipboard row, a spinner, the list and one bottom button. The private item composable picks
 * each row's look and callback from the list item's type.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

/**
 * The transfer history screen: the search field, the history actions, the clipboard offer, the
 * list of chats, contacts and found cards, and the next button while a transfer can go on.
 */
@Composable
fun TransferHistoryScreen(
    modifier: Modifier,
    state: TransferHistoryUiState,
    callbacks: TransferHistoryCallbacks,
    focusRequester: FocusRequester,
) {
    Column(modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp)) {
            TextButton(onClick = callbacks.onBackClicked) { Text("<") }
            // The field shows state.inputText and only reports edits, so typed text appears only
            // once the callback's owner writes it back into state. The caller's focusRequester
            // lets it move focus into this field.
            OutlinedTextField(
                value = state.inputText,
                onValueChange = callbacks.onSearchChange,
                singleLine = true,
                modifier = Modifier.weight(1f).focusRequester(focusRequester),
            )
            TextButton(onClick = callbacks.onContactPickerClick) { Text("@") }
            TextButton(onClick = callbacks.onScanCardClick) { Text("#") }
        }
        // Actions show only in history mode with an empty search, so typing a single character
        // hides them.
        if (!state.isNotHistoryMode && state.inputText.isEmpty()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                state.actions.forEach { action ->
                    TextButton(onClick = { callbacks.onActionClick(action) }) {
                        // Each button is labelled with the action's class simple name.
                        Text(action.javaClass.simpleName)
                    }
                }
            }
        }
        val clipboard = state.clipboardUiState
        // The is check smart-casts the state so formattedValue can be read; any other clipboard
        // state draws nothing.
        if (clipboard is VisibilityState.Visible) {
            Row(Modifier.fillMaxWidth().padding(8.dp)) {
                Text(clipboard.formattedValue, Modifier.weight(1f).clickable(onClick = callbacks.onClipboardClick))
                TextButton(onClick = callbacks.onClipboardDismissClick) { Text("x") }
            }
        }
        // The spinner sits above the list without replacing it.
        if (state.isLoading) CircularProgressIndicator(Modifier.padding(16.dp))
        // weight(1f) makes the list fill the height left over, which keeps the bottom button on
        // screen.
        LazyColumn(Modifier.weight(1f)) {
            items(state.items) { item -> TransferHistoryItem(item, state, callbacks) }
        }
        // The next button takes priority: the phone button, labelled with the typed text, shows
        // only when buttonState is Hidden and the flag is set.
        if (state.buttonState != TransferChatAction.Hidden) {
            Button(onClick = callbacks.onNextButtonClick, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(">")
            }
        } else if (state.isEnabledTransferByPhoneButton) {
            Button(onClick = callbacks.onTransferByPhoneClick, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(state.inputText)
            }
        }
    }
}

@Composable
private fun TransferHistoryItem(item: ListItem3, state: TransferHistoryUiState, callbacks: TransferHistoryCallbacks) {
    val rowModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    // Shimmer draws an empty text row as a placeholder.
    when (item) {
        is ListItem3.Shimmer -> Text("", rowModifier)
        is ListItem3.CardSelectionHeader -> Text(item.name.orEmpty(), rowModifier)
        is ListItem3.StandardHeader -> Text(item.type.name, rowModifier)
        is ListItem3.MessageHeader -> Text(item.type.name, rowModifier)
        is ListItem3.SearchResultHeader -> Text(item.name, rowModifier)
        is ListItem3.ContactItem -> Text(
            "${item.contact.name} ${item.mobileNumber}",
            rowModifier.clickable { callbacks.onContactItemClick(item) }
        )
        is ListItem3.ChatItem -> Row(rowModifier.clickable { callbacks.onChatItemClick(item.chat) }) {
            Text(item.chat.name, Modifier.weight(1f))
            // Only the chat whose chatId equals revealedItemId shows the pin, edit and delete
            // buttons; the others show a "..." button that asks to reveal them. The pin button
            // reads "-" when the chat is pinned and "+" otherwise, and both call the same toggle
            // callback.
            if (state.revealedItemId == item.chat.chatId) {
                TextButton(onClick = { callbacks.onToggleChatItemPinState(item.chat) }) { Text(if (item.chat.isPinned) "-" else "+") }
                TextButton(onClick = { callbacks.onEditChatItemClick(item.chat) }) { Text("~") }
                TextButton(onClick = { callbacks.onDeleteChatItemClick(item.chat) }) { Text("x") }
            } else {
                TextButton(onClick = { callbacks.onChatItemRevealStateChange(item.chat, true) }) { Text("...") }
            }
        }
        is ListItem3.SearchResultChatItem -> Text(
            item.chat.name,
            rowModifier.clickable { callbacks.onSearchResultChatItemClick(item.chat) }
        )
        is ListItem3.InfoCardItem -> Text(
            item.card.cardNumber.orEmpty(),
            rowModifier.clickable { callbacks.onInfoCardClick(item) }
        )
        is ListItem3.SelectableCardItem -> Text(
            item.card.cardNumber.orEmpty(),
            rowModifier.clickable { callbacks.onSelectableCardClick(item) }
        )
        // LoadMoreContacts is matched as an object, not by type. LoadMoreChats shows a spinner in
        // place of its button while loading, so it can't be tapped again until loading ends.
        ListItem3.LoadMoreContacts -> TextButton(onClick = callbacks.onLoadMoreContacts) { Text("...") }
        is ListItem3.LoadMoreChats ->
            if (item.isLoading) CircularProgressIndicator(rowModifier)
            else TextButton(onClick = callbacks.onLoadMoreChats) { Text("...") }
    }
}
