package uz.myid.android.sdk

/**
 * What the Visa card holder screen hands back: the card from its route with the holder's first
 * and last name as typed (upper case), in the order TransferVisaCardViewModel.emitCardData gives.
 */
sealed interface VisaCardHolderEvent {
    data class CardDataLoaded(
        val cardNumberHash: String,
        val bankColor: String,
        val image: String,
        val masked: String,
        val firstName: String,
        val lastName: String,
        val cardType: String,
    ) : VisaCardHolderEvent
}
