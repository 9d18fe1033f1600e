package uz.myid.android.sdk

/**
 * The card type names a card's cardType holds (CardType.type); "special" (the special card) has no
 * CardType entry and is chosen here.
 */
class CardTypes {
    companion object {
        /** Whether cards of the type can have payment monitoring: all but the wallet. */
        fun supportsMonitoring(cardType: String): Boolean = cardType != wallet()

        fun uzcard(): String = CardType.UZCARD.type
        fun wallet(): String = CardType.CLICK_WALLET.type
        fun special(): String = "special"

        /** Big cashback is paid to the wallet (its screen opens wallet creation or activation). */
        val cashbackCardType: String get() = wallet()

        /** The type reported for a transfer made with no card picked: the national Uzcard. */
        fun default(): String = uzcard()

        /** The wallet: its number is shown formatted, and an unidentified one has a limit. */
        fun limitedType(): String = wallet()

        /** The wallet every user holds: a list of only wallets ends with the add-card row (CardsViewModel7). */
        fun defaultType(): String = wallet()

        /** Humo and Visa cards show no expiry date (as in CardListAdapter2). */
        fun noExpiryType(): String = CardType.HUMO.type
        fun secondNoExpiryType(): String = CardType.VISA.type
    }
}
