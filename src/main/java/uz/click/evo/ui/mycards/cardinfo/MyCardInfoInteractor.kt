/*
 * Declares the operations the card-info screen uses. These are monitoring toggles, card removal,
 * default-card and name changes, a card lookup by id, wallet closing and rates, and detail, lock
 * and unlock requests. Operations on one account take its accountId. Several return raw Retrofit
 * Response objects, so callers must check the HTTP result themselves.
 */
package uz.click.evo.ui.mycards.cardinfo

import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.repository.ResourceCard

interface MyCardInfoInteractor {
    fun turnMonitoringOn(accountId: Long): Flowable<Response<Void>>
    fun turnMonitoringOff(accountId: Long): Flowable<Response<Void>>
    fun removeCard(accountId: Long): Flowable<Response<Void>>
    fun changeDefaultCard(accountId: Long): Flowable<Response<Void>>
    fun changeCardName(accountId: Long, cardName: String): Flowable<Boolean>
    fun getCardById(accountId: Long): Single<CardDto>
    fun getBoundSourceCards(): Flowable<ResourceCard>
    fun getActiveCardsCount(): Flowable<Int>
    fun closeWallet(accountId: Long): Flowable<Response<Void>>
    fun getWalletRates(): Flowable<WalletRate>
    fun requestCardDetails(accountId: Long): Single<Boolean>
    fun lockCard(accountId: Long): Single<Boolean>
    fun unLockCard(accountId: Long): Single<Boolean>
}
