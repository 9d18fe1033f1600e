package uz.myid.android.sdk

/**
 * Contactless (NFC) payment: told when the user adds a card that can pay contactless, so it can
 * offer the card.
 */
interface ContactlessPayment {
    fun onCardAdded()
}
