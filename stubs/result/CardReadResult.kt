// Stand-in for the card-reading library's result (result.CardReadResult), which no registry
// serves: what reader.CardReader read from a card. Only the members the app calls.
package result

import card.CardType
import java.util.Date

class CardReadResult(
    private val cardType: CardType?,
    private val cardNumber: String?,
    private val expireDate: Date? = null,
) {
    fun cardType(): CardType? = cardType

    fun cardNumber(): String? = cardNumber

    /** The card's expiry (the first day of its month). */
    fun expireDate(): Date? = expireDate
}
