package uz.myid.android.sdk

/**
 * Contactless (NFC) payment: told when the user adds a card that can pay contactless, so it can
 * offer the card.
 */
interface ContactlessPayment {
    fun onCardAdded()

    /** Makes the card the one that pays contactless (HumoPay), e.g. after it became the main card. */
    fun activateCard(card: uz.click.evo.data.local.dto.card.CardDto)
}
