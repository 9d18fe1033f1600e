/*
 * Holds the top-operations state: top-up and transfer default to card, with every action disabled
 * and pay hidden until set.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.request.transfer.TransferSource

public data class MyCardInfoTopOperationsUiState(
    val topUpTitle: TopUpMethod = TopUpMethod.CARD,
    val transferTitle: TransferSource = TransferSource.FROM_CARD,
    val isTopUpEnabled: Boolean = false,
    val isPayEnabled: Boolean = false,
    val isPayVisible: Boolean = false,
    val isTransferEnabled: Boolean = false
)
