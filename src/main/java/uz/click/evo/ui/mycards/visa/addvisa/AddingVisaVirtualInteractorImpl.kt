/*
 * Implements the interactor by forwarding each call to one of two lazily built repositories. Each
 * returned Rx source is set to subscribe on the IO scheduler and then passed through the base
 * module's mainThread() extension. No state is kept beyond the two repository instances, so the
 * calls can be made in any order.
 */
package uz.click.evo.ui.mycards.visa.addvisa

import com.app.basemodule.extensions.mainThread

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import uz.click.evo.data.remote.response.visa.VisaVirtualData
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.ResourceCard
import uz.click.evo.data.repository.VisaVirtualRepository
import uz.click.evo.data.repository.VisaVirtualRepositoryImpl

class AddingVisaVirtualInteractorImpl : AddingVisaVirtualInteractor {

    /**
     * Built on first access and then reused for every later call on this interactor.
     */
    val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    /**
     * Follows the same lazy, single-instance rule as cardsRepository, and is shared by
     * getVisaVirtualData and createVisa.
     */
    val visaRepository: VisaVirtualRepository by lazy {
        VisaVirtualRepositoryImpl()
    }

    override fun getVisaVirtualData(): Single<VisaVirtualData> {
        return visaRepository.getVisaVirtualData()
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    /**
     * Returns a Flowable, so the caller can receive several ResourceCard values rather than
     * exactly one.
     */
    override fun getBoundSourceCards(): Flowable<ResourceCard> {
        return cardsRepository.getBoundSourceCard().subscribeOn(Schedulers.io())
            .mainThread()
    }

    /**
     * Passes accountId and currency through unchanged, and the Long result comes straight from the
     * repository.
     */
    override fun createVisa(accountId: Long, currency: String): Single<Long> {
        return visaRepository.createVisa(accountId, currency)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }
}
