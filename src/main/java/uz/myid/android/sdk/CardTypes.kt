package uz.myid.android.sdk

/**
 * The card type names a card's cardType holds (CardType.type); "special" (the special card) has no
 * CardType entry and is chosen here.
 */
class CardTypes {
    companion object {
        fun uzcard(): String = CardType.UZCARD.type
        fun wallet(): String = CardType.CLICK_WALLET.type
        fun special(): String = "special"
    }
}
