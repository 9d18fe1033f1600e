/*
 * Wraps PromoRepository for the home promo: list reads are moved to the IO scheduler, and a
 * refresh is reduced to a success flag.
 */
package uz.click.evo.ui.promo.promofromhome

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.data.repository.PromoRepositoryImpl

class FromHomeInteractorImpl : FromHomeInteractor {
    /**
     * Created on first use, so constructing the interactor does no repository work.
     */
    val promoRepository: PromoRepository by lazy { PromoRepositoryImpl() }

    override fun getPromos(): Flowable<List<Promo>> {
        return promoRepository.getPromos()
            .subscribeOn(Schedulers.io())
    }

    override fun updatePromos(): Single<Boolean> {
        return promoRepository
            .updatePromoListFromRemote()
            .map{
                true
            }
    }

}
