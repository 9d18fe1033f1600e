/*
 * Supplies bound source cards by passing the call to a lazily created cards repository and
 * subscribing to that work on the io scheduler.
 */
package uz.click.evo.ui.indoor.indoorpay

import com.app.basemodule.extensions.mainThread
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.ResourceCard

class IndoorPaymentInteractorImpl : IndoorPaymentInteractor {

    /**
     * Built on first access, so no repository exists until a card query runs.
     */
    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }

    override fun getBoundSourceCards(): Flowable<ResourceCard> =
        cardsRepository.getBoundSourceCard()
            .subscribeOn(Schedulers.io())
            .mainThread()
}
