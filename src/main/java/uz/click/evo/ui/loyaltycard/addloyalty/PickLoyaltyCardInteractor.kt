/*
 * Declares reading partners as a stream and refreshing them with a Boolean result.
 */
package uz.click.evo.ui.loyaltycard.addloyalty

import io.reactivex.Flowable
import io.reactivex.Single

import uz.click.evo.data.local.entity.LoyaltyCardPartner

interface PickLoyaltyCardInteractor {

	fun getPartners(): Flowable<List<LoyaltyCardPartner>>
	fun updatePartners(): Single<Boolean>

}
