package uz.myid.android.sdk

/**
 * A card found by the transfer search, as CardMapper builds it from the server's SearchCardDto:
 * missing texts are "" and missing flags false.
 */
data class SearchedCardUiState(
    val cardHolder: String?,
    val cardNumber: String?,
    val cardNumberHash: String?,
    val logoUrl: String,
    val bankBackgroundColor: String,
    val cardTypeLogoUrl: String,
    val isDefault: Boolean?,
    val cardType: String,
    val isCardClick: Boolean,
    val hasReceiver: Boolean,
)
