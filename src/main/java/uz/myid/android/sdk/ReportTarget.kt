package uz.myid.android.sdk

import uz.click.evo.data.local.entity.TransferChat

/**
 * The chat to open from the transfer history, with the title and text to show in it.
 */
data class ReportTarget(
    val chat: TransferChat,
    val messageTitle: String,
    val messageText: String,
)
