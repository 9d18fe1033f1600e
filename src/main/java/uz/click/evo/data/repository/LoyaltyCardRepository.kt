/*
 * Contract for loyalty cards and their partners. The two Boolean Singles refresh cards and
 * partners. The Flowables stream cards, cards from the bound source, partners, or one card by its
 * string id. There is also a single local read of cards. Add, edit and remove each take a request
 * object and return a bare HTTP response with no body.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.Response

import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.local.entity.LoyaltyCardPartner
import uz.click.evo.data.remote.request.loyaltycard.AddLoyaltyCardRequest
import uz.click.evo.data.remote.request.loyaltycard.EditLoyaltyCardRequest
import uz.click.evo.data.remote.request.loyaltycard.RemoveLoyaltyCardRequest

interface LoyaltyCardRepository {
    fun updateCards(): Single<Boolean>
    fun updatePartners(): Single<Boolean>
    fun getLoyaltyCardsLocal(): Single<List<LoyaltyCardData>>
    fun getLoyaltyCards(): Flowable<List<LoyaltyCardData>>
    fun getCardsBoundSource(): Flowable<List<LoyaltyCardData>>
    fun getPartners(): Flowable<List<LoyaltyCardPartner>>
    fun getLoyaltyCardById(id: String): Flowable<LoyaltyCardData>
    fun addLoyaltyCard(addLoyaltyCardRequest: AddLoyaltyCardRequest): Single<Response<Void>>
    fun editLoyaltyCard(editLoyaltyCardRequest: EditLoyaltyCardRequest): Single<Response<Void>>
    fun removeLoyaltyCard(removeLoyaltyCardRequest: RemoveLoyaltyCardRequest): Single<Response<Void>>
}
