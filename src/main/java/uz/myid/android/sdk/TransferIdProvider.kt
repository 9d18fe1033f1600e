package uz.myid.android.sdk

/** A push about a transfer, opened in the chat that holds it. */
interface TransferIdProvider {
    val chatId: String
}
