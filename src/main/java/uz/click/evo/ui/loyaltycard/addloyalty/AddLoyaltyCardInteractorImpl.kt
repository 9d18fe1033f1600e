/*
 * Adds and edits cards through a lazily built repository, running each request on the IO scheduler
 * and turning success into true.
 */
package uz.click.evo.ui.loyaltycard.addloyalty

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import uz.click.evo.data.remote.request.loyaltycard.AddLoyaltyCardRequest
import uz.click.evo.data.remote.request.loyaltycard.EditLoyaltyCardRequest
import uz.click.evo.data.repository.LoyaltyCardRepository
import uz.click.evo.data.repository.LoyaltyCardRepositoryImpl

class AddLoyaltyCardInteractorImpl : AddLoyaltyCardInteractor {

	/**
	 * Built on first use, so constructing the interactor does not create the repository.
	 */
	private val repository: LoyaltyCardRepository by lazy {
		LoyaltyCardRepositoryImpl()
	}

	override fun addLoyaltyCard(addLoyaltyCardRequest: AddLoyaltyCardRequest): Single<Boolean> =
		repository.addLoyaltyCard(addLoyaltyCardRequest).subscribeOn(Schedulers.io())
			.map {
				true
			}

	override fun editLoyaltyCard(editLoyaltyCardRequest: EditLoyaltyCardRequest): Single<Boolean>  =
		repository.editLoyaltyCard(editLoyaltyCardRequest).subscribeOn(Schedulers.io())
			.map {
				true
			}
}
