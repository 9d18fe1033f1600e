/*
 * Declares looking up one loyalty card by its id as a stream, and deleting a card with a Boolean
 * result.
 */
package uz.click.evo.ui.loyaltycard.loyaltyinfo

import io.reactivex.Flowable
import io.reactivex.Single

import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.remote.request.loyaltycard.RemoveLoyaltyCardRequest

interface LoyaltyCardInfoInteractor {

	fun getLoyaltyCardById(id:String): Flowable<LoyaltyCardData>

	fun deleteLoyaltyCard(removeLoyaltyCardRequest: RemoveLoyaltyCardRequest): Single<Boolean>

}
