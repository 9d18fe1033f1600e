/*
 * Declares wallet operations: creating, activating and deleting a wallet, reading and refreshing
 * stored wallet rates, and a Visa-to-wallet transfer with a status check by payment id. Activate
 * and delete return retrofit Responses, so callers see the HTTP status.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.remote.response.wallet.TransferVisaToWallet
import uz.click.evo.data.remote.response.wallet.VisaToWalletPaymentStatus
import uz.click.evo.data.remote.response.wallet.WalletCreateResponse

interface WalletRepository {
    fun createWallet(date: Long): Single<WalletCreateResponse>

    fun activateWallet(accountId: Long, date: Long): Flowable<Response<Void>>

    fun deleteWallet(accountId: Long): Flowable<Response<Void>>

    fun getWalletRates(type: String): Flowable<WalletRate>

    fun updateWalletRates(): Single<Boolean>

    fun transferVisaToWallet(accountId: Long, amount: Double): Single<TransferVisaToWallet>

    fun checkPaymentVisaToWallet(paymentId: String): Single<VisaToWalletPaymentStatus>
}
