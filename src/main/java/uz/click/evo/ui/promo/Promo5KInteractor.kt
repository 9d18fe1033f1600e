/*
 * Declares the RxJava contract for promos: Flowable streams of promos and cards, plus one-shot
 * Singles that activate a link or refresh promos.
 */
package uz.click.evo.ui.promo

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.ui.evo.CardDto
import uz.click.evo.ui.promo.data.PromoResult

interface Promo5KInteractor {
    fun getPromos(): io.reactivex.Flowable<List<Promo>>
    fun activateLink(url: String): io.reactivex.Single<PromoResult>
    fun updatePromos(): io.reactivex.Single<Boolean>
    fun getCardsFlowable(): io.reactivex.Flowable<List<CardDto>>
}
