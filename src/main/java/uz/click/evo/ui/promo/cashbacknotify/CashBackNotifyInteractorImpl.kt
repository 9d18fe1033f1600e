/*
 * Supplies those two streams through a cards repository and a promo repository, each created
 * lazily on first use. The cards stream has its subscription moved onto the IO scheduler. The
 * promo stream turns each emitted promo list into at most one cashback value.
 */
package uz.click.evo.ui.promo.cashbacknotify

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.promo.CashbackData
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.PromoRepositoryImpl

class CashBackNotifyInteractorImpl: CashBackNotifyInteractor {
    /**
     * This is held as the concrete class rather than an interface, and it is first built when
     * getCashBackNotify is called.
     */
    private val promoRepository: PromoRepositoryImpl by lazy {
        PromoRepositoryImpl()
    }

    private val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    /**
     * Subscription work runs on the IO scheduler, so callers can subscribe from the main thread.
     */
    override fun getCardsLocal(): Flowable<List<CardDto>> = cardsRepository.getRxCardsDtoForLocalFlowable()
            .subscribeOn(Schedulers.io())

    override fun getCashBackNotify(): Flowable<CashbackData?> {
        return promoRepository.getPromos()
                .flatMapMaybe {
                    // Only the first CASHBACK_NOTIFY promo counts. If none exists, or its option
                    // is another type, nothing is emitted for that list rather than failing.
                    Maybe.fromCallable<CashbackData?> {
                        it.firstOrNull { promo -> promo.type == PromoType.CASHBACK_NOTIFY }?.getOption() as? CashbackData
                    }
                }
    }
}
