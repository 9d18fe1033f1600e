/*
 * Declares what the Evo screen can ask of its data layer: a direct registration check, plus RxJava
 * streams for chart data, card counts, events count, promos, wallet rates, FCM token registration
 * and cards. Single methods deliver one result or an error, while getChartData and the Flowable
 * methods can emit many values over time.
 */
package uz.click.evo.ui.evo

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.remote.response.cards.EventsCountResponse
import uz.click.evo.data.repository.ResourceCard

interface EvoClickInteractor {


    fun isUserRegistered(): Boolean
    fun getChartData(): Observable<ChartPairVaules>
    fun getClickPassActiveCardsCount(): Single<Int>
    fun getEventsCount(): Single<EventsCountResponse>
    fun getPromos(): Flowable<List<Promo>>
    fun updatePromos(): Single<Boolean>
    fun updateWalletRates(): Single<Boolean>
    fun registerFCMToken(token : String): Single<Void>
    fun getCardsLocal() : Single<List<CardDto>>
    fun getActiveCardsCountWithoutWallet(): Single<Int>
    fun getBoundSourceCards(): Flowable<ResourceCard>
}
