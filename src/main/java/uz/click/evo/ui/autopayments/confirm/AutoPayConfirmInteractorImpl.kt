/*
 * Wraps a lazily created cards repository for the auto-payment confirm screen. Each of the three
 * calls subscribes on the IO pool and then applies the base module's mainThread extension.
 */
package uz.click.evo.ui.autopayments.confirm

import com.app.basemodule.extensions.mainThread
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.ResourceCard

class AutoPayConfirmInteractorImpl : AutoPayConfirmInteractor {

    /**
     * This property is public, unlike the repositories in the other interactors, so outside code
     * can reach the same lazily built instance.
     */
    val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    override fun getBoundSourceCards(): Flowable<ResourceCard> {
        return cardsRepository.getBoundSourceCard()
                .subscribeOn(Schedulers.io())
                .mainThread()
    }

    override fun getRxCardsDtoForLocalFlowable(): Flowable<List<CardDto>> {
        return cardsRepository.getRxCardsDtoForLocalFlowable()
                .subscribeOn(Schedulers.io())
                .mainThread()
    }

    override fun changeDefaultCardAndUpdateTable(accountId: Long): Single<Boolean> {
        return cardsRepository.changeDefaultCardAndUpdateTable(accountId)
                .subscribeOn(Schedulers.io())
                .mainThread()
    }

}
