/*
 * Data class holding one transfer chat's display fields; type falls back to
 * TransferChatType.UNKNOWN when it is not given.
 */
package uz.myid.android.sdk

import uz.click.evo.data.enums.TransferChatType

data class TransferChatUiState(
    val uniqueKey: Long,
    val fullName: String,
    val image: String?,
    val lastMessageData: String?,
    val participantText: String,
    val type: TransferChatType = TransferChatType.UNKNOWN
)
