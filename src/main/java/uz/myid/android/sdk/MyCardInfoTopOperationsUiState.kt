package uz.myid.android.sdk

/**
 * By default every operation is disabled and pay is hidden.
 */
public data class MyCardInfoTopOperationsUiState(
    val topUpTitle: TopUpMethod = TopUpMethod.CARD,
    val transferTitle: TransferSource = TransferSource.FROM_CARD,
    val isTopUpEnabled: Boolean = false,
    val isPayEnabled: Boolean = false,
    val isPayVisible: Boolean = false,
    val isTransferEnabled: Boolean = false
)
