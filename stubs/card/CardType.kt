// Stand-in for the card-reading library's card type (card.CardType), which no registry serves: the
// payment system of the card read, told by the number's first digits. Only the members the app calls.
package card

enum class CardType {
    UZCARD, HUMO, VISA;

    companion object {
        /** 8600 Uzcard, 9860 HUMO, 4 Visa; null for any other number. */
        @JvmStatic
        fun of(cardNumber: String): CardType? = when {
            cardNumber.startsWith("8600") -> UZCARD
            cardNumber.startsWith("9860") -> HUMO
            cardNumber.startsWith("4") -> VISA
            else -> null
        }
    }
}
