/*
 * Groups the handlers a transfer history UI raises into one value: back, search, clipboard, wallet
 * banner, chat, contact and card items, and paging.
 */
package uz.myid.android.sdk

/**
 * Because this is a data class, equals and hashCode compare each lambda by reference, so two
 * instances built with new lambdas are unequal even when the lambdas behave alike.
 */
data class TransferHistoryCallbacks(
    val onBackClicked: () -> Unit,
    val onSearchChange: (String) -> Unit,
    val onSearchClearClick: () -> Unit,
    val onContactPickerClick: () -> Unit,
    val onScanCardClick: () -> Unit,
    val onTransferByPhoneClick: () -> Unit,
    val onActionClick: (PaymentAction) -> Unit,
    val onClipboardClick: () -> Unit,
    val onClipboardDismissClick: () -> Unit,
    val onCreateWalletClick: () -> Unit,
    val onActivateWalletClick: (Long) -> Unit,
    val onWalletBannerDismissClick: () -> Unit,
    val onChatItemClick: (TransferAccountItem) -> Unit,
    val onToggleChatItemPinState: (TransferAccountItem) -> Unit,
    val onEditChatItemClick: (TransferAccountItem) -> Unit,
    val onDeleteChatItemClick: (TransferAccountItem) -> Unit,
    val onChatItemRevealStateChange: (TransferAccountItem, Boolean) -> Unit,
    val onContactItemClick: (ListItem3.ContactItem) -> Unit,
    val onSelectableCardClick: (ListItem3.SelectableCardItem) -> Unit,
    val onInfoCardClick: (ListItem3.InfoCardItem) -> Unit,
    val onSearchResultChatItemClick: (TransferAccountItem) -> Unit,
    val onClickIdentity: () -> Unit,
    val onPremiumBadgeClick: () -> Unit,
    val onNextButtonClick: () -> Unit,
    val onLoadMoreChats: () -> Unit,
    val onLoadMoreContacts: () -> Unit,
)
