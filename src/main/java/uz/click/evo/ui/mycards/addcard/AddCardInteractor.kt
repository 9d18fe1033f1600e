/*
 * Declares the card operations used when adding a card: adding one from its number and expiry, and
 * reading the locally stored cards.
 */
package uz.click.evo.ui.mycards.addcard

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto

interface AddCardInteractor {
    fun addCard(
        cardName: String?,
        cardNumber: String,
        expirationDate: String,
        isDefault: Boolean
    ): Flowable<Long>

    fun getCardsLocal(): Single<List<CardDto>>
}
