/*
 * Immutable holder for a transfer chat with its search text, debt and request flags and an
 * optional account id.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.TransferChat

data class TransferMessageData(
    val chat: TransferChat,
    val searchText: String,
    val isDebt: Boolean,
    val isRequest: Boolean,
    val accountId: Long?,
)
