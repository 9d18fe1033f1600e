/*
 * Looks up and deletes cards through a lazily built repository, held as the concrete class rather
 * than the interface.
 */
package uz.click.evo.ui.loyaltycard.loyaltyinfo

import io.reactivex.Flowable
import io.reactivex.Single

import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.remote.request.loyaltycard.RemoveLoyaltyCardRequest
import uz.click.evo.data.repository.LoyaltyCardRepositoryImpl

class LoyaltyCardInfoInteractorImpl : LoyaltyCardInfoInteractor {

	private val repository: LoyaltyCardRepositoryImpl by lazy {
		LoyaltyCardRepositoryImpl()
	}

	override fun getLoyaltyCardById(id: String): Flowable<LoyaltyCardData> =
		repository.getLoyaltyCardById(id)

	/**
	 * No subscribeOn is added in either method, so threading is left to the repository or the
	 * caller.
	 */
	override fun deleteLoyaltyCard(removeLoyaltyCardRequest: RemoveLoyaltyCardRequest): Single<Boolean> =
		repository.removeLoyaltyCard(removeLoyaltyCardRequest)

			.map {
				// Any successful removal becomes true; a failure arrives as an error instead.
				true
			}

}
