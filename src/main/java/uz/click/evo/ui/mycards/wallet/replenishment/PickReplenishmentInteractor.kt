/*
 * Supplies a stream of active-card counts and a single card fetched by account id.
 */
package uz.click.evo.ui.mycards.wallet.replenishment

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto

interface PickReplenishmentInteractor {
    fun getActiveCardsCount(): Flowable<Int>
    fun getCardById(accountId: Long): Single<CardDto>
}
