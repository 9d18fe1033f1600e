/*
 * Turns the promo and card repositories into reactive streams for the promo screen. The promo and
 * card lists are Flowables subscribed on the IO scheduler. A refresh collapses the repository
 * result to true, and link activation is passed straight through. Both repositories are built
 * lazily on first use.
 */
package uz.click.evo.ui.promo

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.data.repository.PromoRepositoryImpl
import uz.click.evo.ui.evo.CardDto
import uz.click.evo.ui.promo.data.PromoResult

class Promo5KInteractorImpl : Promo5KInteractor {

    val promoRepository: PromoRepository by lazy { PromoRepositoryImpl() }
    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }

    override fun getPromos(): Flowable<List<Promo>> {
        return promoRepository.getPromos()
            .subscribeOn(Schedulers.io())
    }

    override fun getCardsFlowable(): Flowable<List<CardDto>> {
        return cardsRepository.getRxCardsDtoForLocalFlowable()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Any successful refresh becomes true, so the Boolean carries no detail; a failure arrives
     * only as the Single's error.
     */
    override fun updatePromos(): Single<Boolean> {
        return promoRepository.updatePromoListFromRemote()
            .map { true }
    }

    /**
     * No subscribeOn is applied here, so the call runs on whichever scheduler the caller picks.
     */
    override fun activateLink(url: String): Single<PromoResult> {
        return promoRepository.activateLink(url)
    }


}
