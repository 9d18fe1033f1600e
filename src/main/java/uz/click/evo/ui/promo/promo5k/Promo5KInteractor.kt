/*
 * Declares what the promo 5k screen needs from the data layer: live promo and card streams, a
 * promo refresh, and link activation.
 */
package uz.click.evo.ui.promo.promo5k

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.promo.PromoResult
import uz.click.evo.data.local.entity.Promo

interface Promo5KInteractor {
    fun getPromos(): Flowable<List<Promo>>

    fun getCardsFlowable(): Flowable<List<CardDto>>

    fun updatePromos(): Single<Boolean>

    fun activateLink(url: String): Single<PromoResult>
}
