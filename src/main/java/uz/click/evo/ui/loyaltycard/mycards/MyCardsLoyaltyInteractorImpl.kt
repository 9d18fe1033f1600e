/*
 * Implements the loyalty card interactor by passing both calls straight to the repository and
 * moving their subscription onto the RxJava io scheduler.
 */
package uz.click.evo.ui.loyaltycard.mycards

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.repository.LoyaltyCardRepository
import uz.click.evo.data.repository.LoyaltyCardRepositoryImpl

class MyCardsLoyaltyInteractorImpl : MyCardsLoyaltyInteractor {

    /**
     * Built on first use, so the repository is created only when one of the two methods is first
     * called.
     */
    private val loyaltyRepository: LoyaltyCardRepository by lazy { LoyaltyCardRepositoryImpl() }

    override fun getCardsBoundSource(): Flowable<List<LoyaltyCardData>> =
        loyaltyRepository
            .getCardsBoundSource()
            .subscribeOn(Schedulers.io())

    override fun updateCards(): Single<Boolean> =
        loyaltyRepository
            .updateCards()
            .subscribeOn(Schedulers.io())
}
