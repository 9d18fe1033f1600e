/*
 * Declares a one-shot read of the locally stored card list.
 */
package uz.click.evo.ui.mycards.addcard

import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto

interface PickCardInteractor {

    fun getCardsLocal(): Single<List<CardDto>>
}
