/*
 * Passes partner reads and refreshes straight through to a lazily built repository.
 */
package uz.click.evo.ui.loyaltycard.addloyalty

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import uz.click.evo.data.local.entity.LoyaltyCardPartner
import uz.click.evo.data.repository.LoyaltyCardRepository
import uz.click.evo.data.repository.LoyaltyCardRepositoryImpl

class PickLoyaltyCardInteractorImpl : PickLoyaltyCardInteractor {

	private val repository: LoyaltyCardRepository by lazy {
		LoyaltyCardRepositoryImpl()
	}

	override fun getPartners(): Flowable<List<LoyaltyCardPartner>> =
		repository.getPartners().subscribeOn(Schedulers.io())

	/**
	 * Unlike getPartners, no subscribeOn is added here, so the refresh runs on whatever scheduler
	 * the repository or subscriber sets.
	 */
	override fun updatePartners(): Single<Boolean> =
		repository.updatePartners()

}
