/*
 * Implements Promo5KInteractor by passing each call to the promo or card repository, and moves the
 * two streams' subscription onto the IO scheduler.
 */
package uz.click.evo.ui.promo.promo5k

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.promo.PromoResult
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.data.repository.PromoRepositoryImpl

class Promo5KInteractorImpl : Promo5KInteractor {
    /**
     * Each repository is created on first access and then kept for the life of this instance.
     */
    val promoRepository: PromoRepository by lazy {
        PromoRepositoryImpl()
    }

    val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    override fun getPromos(): Flowable<List<Promo>> {
        return promoRepository.getPromos().subscribeOn(Schedulers.io())
    }

    override fun getCardsFlowable(): Flowable<List<CardDto>> {
        return cardsRepository.getRxCardsDtoForLocalFlowable()
            .subscribeOn(Schedulers.io())
    }

    override fun updatePromos(): Single<Boolean> {
        // Any successful refresh maps to true. A repository failure passes through as a Single
        // error, so false is never emitted here.
        return promoRepository.updatePromoListFromRemote().map { true }
    }

    /**
     * No scheduler is set here, unlike the two streams above.
     */
    override fun activateLink(url: String): Single<PromoResult> {
        return promoRepository.activateLink(url)
    }
}
