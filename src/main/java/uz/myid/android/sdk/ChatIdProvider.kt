package uz.myid.android.sdk

/** A push about a transfer chat (a message, an invoice or a request in it). */
interface ChatIdProvider {
    val chatId: String
}
