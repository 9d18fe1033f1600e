/*
 * Declares the add and edit operations for loyalty cards, each reporting completion as a Single of
 * Boolean.
 */
package uz.click.evo.ui.loyaltycard.addloyalty

import io.reactivex.Single

import uz.click.evo.data.remote.request.loyaltycard.AddLoyaltyCardRequest
import uz.click.evo.data.remote.request.loyaltycard.EditLoyaltyCardRequest

interface AddLoyaltyCardInteractor {

	fun addLoyaltyCard(addLoyaltyCardRequest: AddLoyaltyCardRequest): Single<Boolean>
	fun editLoyaltyCard(editLoyaltyCardRequest: EditLoyaltyCardRequest): Single<Boolean>

}
