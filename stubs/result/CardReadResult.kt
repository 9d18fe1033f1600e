// Stand-in for the card-reading library's result (result.CardReadResult), which no registry
// serves: what reader.CardReader read from a card. Only the members the app calls.
package result

import card.CardType
import java.util.Date

class CardReadResult(
    private val cardType: CardType?,
    private val cardNumber: String?,
    private val expireDate: Date? = null,
    private val holderFirstName: String? = null,
    private val holderLastName: String? = null,
) {
    fun cardType(): CardType? = cardType

    fun cardNumber(): String? = cardNumber

    /** The card's expiry (the first day of its month). */
    fun expireDate(): Date? = expireDate

    /** The holder's first and last name (5F20, "LAST/FIRST"); null when the card gives none. */
    fun holderFirstName(): String? = holderFirstName

    fun holderLastName(): String? = holderLastName
}
