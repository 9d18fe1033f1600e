package uz.myid.android.sdk

/**
 * Groups every handler for this screen into one value. As a data class it compares each lambda by
 * reference, so rebuilding it with fresh lambdas gives an unequal instance.
 */
data class TransferHistoryCallbacks(
    val onBackClicked: () -> Unit,
    val onSearchChange: (String) -> Unit,
    val onSearchClearClick: () -> Unit,
    val onContactPickerClick: () -> Unit,
    val onScanCardClick: () -> Unit,
    val onTransferByPhoneClick: () -> Unit,
    val onActionClick: (TransferHistoryViewModel.SearchAction) -> Unit,
    val onClipboardClick: () -> Unit,
    val onClipboardDismissClick: () -> Unit,
    val onCreateWalletClick: () -> Unit,
    val onActivateWalletClick: (WalletDto) -> Unit,
    val onWalletBannerDismissClick: () -> Unit,
    val onChatItemClick: (TransferHistoryResponse.Item) -> Unit,
    val onToggleChatItemPinState: (TransferHistoryResponse.Item) -> Unit,
    val onEditChatItemClick: (TransferHistoryResponse.Item) -> Unit,
    val onDeleteChatItemClick: (TransferHistoryResponse.Item) -> Unit,
    val onChatItemRevealStateChange: (TransferHistoryResponse.Item, Boolean) -> Unit,
    val onContactItemClick: (TransferHistoryResponse.Item, Int) -> Unit,
    val onSelectableCardClick: (TransferHistoryListItem.SelectableCard) -> Unit,
    val onInfoCardClick: (TransferHistoryListItem.InfoCard) -> Unit,
    val onSearchResultChatItemClick: (TransferHistoryResponse.Item) -> Unit,
    val onClickIdentity: () -> Unit,
    val onPremiumBadgeClick: () -> Unit,
    val onNextButtonClick: () -> Unit,
    val onLoadMoreChats: () -> Unit,
    val onLoadMoreContacts: () -> Unit,
)
