/*
 * Implements the pick-type source by passing each call through to CardsRepository, which is
 * created lazily on first use. Each result is subscribed on the RxJava io scheduler and then
 * passed through the mainThread extension.
 */
package uz.click.evo.ui.mycards.wallet.replenishment

import com.app.basemodule.extensions.mainThread
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl

class PickReplenishmentInteractorImpl : PickReplenishmentInteractor {
    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }

    override fun getActiveCardsCount(): Flowable<Int> {
        return cardsRepository.getActiveCardsCount()
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    override fun getCardById(accountId: Long): Single<CardDto> {
        return cardsRepository.getCardsLocalById(accountId)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }
}
