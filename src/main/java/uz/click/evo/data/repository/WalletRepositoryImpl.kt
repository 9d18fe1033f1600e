/*
 * Implements WalletRepository over WalletService for network calls and EvoDatabase for wallet
 * rates. Create, activate, delete and the payment status check hand back the service's stream
 * directly. Of these, only the status check adds retryUntilNetworkSuccess. The rate refresh and
 * the Visa transfer wrap their calls in Single.create and emit through actually(), skipping the
 * emit when it returns null.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.remote.request.wallet.ActivateWalletRequest
import uz.click.evo.data.remote.request.wallet.CheckPaymentVisaToWallet
import uz.click.evo.data.remote.request.wallet.CreateWalletRequest
import uz.click.evo.data.remote.request.wallet.DeleteWalletRequest
import uz.click.evo.data.remote.request.wallet.TransferVisaToWalletRequest
import uz.click.evo.data.remote.response.wallet.TransferVisaToWallet
import uz.click.evo.data.remote.response.wallet.VisaToWalletPaymentStatus
import uz.click.evo.data.remote.response.wallet.WalletCreateResponse
import uz.click.evo.data.remote.servicies.WalletService

class WalletRepositoryImpl(
    internal val httpsService: WalletService = WalletService.get(),
    internal val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : WalletRepository {

    override fun createWallet(date: Long): Single<WalletCreateResponse> =
        httpsService.createWallet(CreateWalletRequest(date))

    override fun activateWallet(accountId: Long, date: Long): Flowable<Response<Void>> =
        httpsService.activateWallet(ActivateWalletRequest(accountId, date))

    override fun deleteWallet(accountId: Long): Flowable<Response<Void>> =
        httpsService.deleteWallet(DeleteWalletRequest(accountId))

    /**
     * Read straight from the local walletRateDao for the given type, with no network call. In this
     * class, only updateWalletRates writes rates.
     */
    override fun getWalletRates(type: String): Flowable<WalletRate> =
        database.walletRateDao().getRateForCard(type)

    /**
     * Nothing is fetched until the returned Single is subscribed, because Single.create runs its
     * block once per subscription. Each subscription starts its own fetch and write.
     */
    override fun updateWalletRates(): Single<Boolean> = Single.create { emit ->
        httpsService.getWalletRates()
            .map { response -> response.map { it.toEntity() }}
            .subscribe({
                // The write happens before success is emitted, so a subscriber that sees true
                // knows updateChats has already been called with the converted list.
                database.walletRateDao().updateChats(it)
                // The result is always true. A failed fetch, or an exception thrown by toEntity
                // inside map, reaches the caller as onError instead.
                emit.actually()?.onSuccess(true)
            }, { emit.actually()?.onError(it) })
    }

    /**
     * The Double amount becomes a BigDecimal through toBigDecimal, which goes through the Double's
     * string form. So 10.1 becomes exactly 10.1 rather than its longer binary expansion.
     */
    override fun transferVisaToWallet(accountId: Long, amount: Double): Single<TransferVisaToWallet> = Single.create { emitter ->
        httpsService.transferVisaToWallet(TransferVisaToWalletRequest(accountId, amount.toBigDecimal()))
            .retryUntilNetworkSuccess()
            .subscribe({
                emitter.actually()?.onSuccess(it)
            }, {
                emitter.actually()?.onError(it)
            })
    }

    /**
     * Unlike create, activate and delete, this call is passed through retryUntilNetworkSuccess
     * before it is returned.
     */
    override fun checkPaymentVisaToWallet(paymentId: String): Single<VisaToWalletPaymentStatus> =
        httpsService.checkPaymentStatus(CheckPaymentVisaToWallet(paymentId))
            .retryUntilNetworkSuccess()
}
