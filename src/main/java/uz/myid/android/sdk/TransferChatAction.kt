/*
 * Closed set of transfer-chat outcomes: a direct transfer, continuing with an extra card hash and
 * search text, or hidden.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.TransferChat

sealed interface TransferChatAction {
    data class DirectTransfer(
        val transferChat: TransferChat
    ) : TransferChatAction

    data class ContinueWithSelection(
        val transferChat: TransferChat,
        val extraCardHashNumber: String,
        val searchText: String
    ) : TransferChatAction

    data object Hidden : TransferChatAction
}
