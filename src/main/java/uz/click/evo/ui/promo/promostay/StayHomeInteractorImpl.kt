/*
 * Builds the Rx streams for the stay-home promo screen. The card list comes from the local cards
 * repository and is subscribed on the io scheduler. Promo refresh, accept and reject go through
 * the promo repository, and both repositories are created on first use.
 */
package uz.click.evo.ui.promo.promostay

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.promo.StayHomeData
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.data.repository.PromoRepositoryImpl

class StayHomeInteractorImpl : StayHomeInteractor {

    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }
    val promoRepository: PromoRepository by lazy { PromoRepositoryImpl() }

    override fun getCardsFlowable(): Flowable<List<CardDto>> =
        cardsRepository.getRxCardsDtoForLocalFlowable()
            .subscribeOn(Schedulers.io())

    override fun updatePromo(): Maybe<StayHomeData> {
        // Takes the first STAY_HOME entry of the refreshed list; if there is none, or its option
        // is not StayHomeData, the Maybe completes empty instead of failing.
        return promoRepository.updatePromoListFromRemote()
            .flatMapMaybe { list ->
                (list.find { it.type == PromoType.STAY_HOME }?.getOption() as? StayHomeData)?.let { Maybe.just(it) } ?: Maybe.empty()
            }
    }

    override fun acceptPromo(): Single<Int?> {
        // The explicit type argument widens the element type to Int? so the result matches the
        // interface; each value passes through unchanged.
        return promoRepository.acceptStayHomePromo().map<Int?> { it }
    }

    override fun rejectPromo(): Single<Boolean> {
        return promoRepository.rejectStayHomePromo()
    }

}
