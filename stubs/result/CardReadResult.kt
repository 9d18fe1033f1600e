// Stand-in for the card-reading library's result (result.CardReadResult), which no registry
// serves: what reader.CardReader read from a card. Only the members the app calls.
package result

import uz.click.evo.data.enums.CardType

class CardReadResult(private val cardType: CardType?, private val cardNumber: String?) {
    fun cardType(): CardType? = cardType

    fun cardNumber(): String? = cardNumber
}
