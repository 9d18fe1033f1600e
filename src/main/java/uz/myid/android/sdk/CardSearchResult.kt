package uz.myid.android.sdk

/**
 * What the card scanner made of a picked image: the card number read, or the message to show.
 */
sealed interface CardSearchResult {
    data class Success(val value: String) : CardSearchResult
    data class Failure(val value: String) : CardSearchResult
}
