/*
 * Supplies bound source cards by delegating to a cards repository that is created lazily, then
 * moves the subscription onto the IO scheduler.
 */
package uz.click.evo.ui.mycards.listcard

import com.app.basemodule.extensions.mainThread

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.ResourceCard

class MyCardsInteractorImpl : MyCardsInteractor {
    val cardsRepository by lazy {
        CardsRepositoryImpl() as CardsRepository
    }

    override fun getBoundSourceCards(): Flowable<ResourceCard> {
        // subscribeOn moves the upstream repository work off the caller's thread, and the base
        // module's mainThread extension is applied after it.
        return cardsRepository.getBoundSourceCard().subscribeOn(Schedulers.io()).mainThread()
    }
}
