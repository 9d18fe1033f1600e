/*
 * Declares the Retrofit calls for wallet rates, for creating, activating and deleting a wallet,
 * and for a Visa-to-wallet transfer and a payment status query. Each is a POST whose id header
 * comes from RandomUtils.reqeustRandom() unless the caller supplies one. Calls that return data
 * use Single. Activate and delete use Flowable<Response<Void>>, which exposes only the HTTP
 * response.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.wallet.ActivateWalletRequest
import uz.click.evo.data.remote.request.wallet.CheckPaymentVisaToWallet
import uz.click.evo.data.remote.request.wallet.CreateWalletRequest
import uz.click.evo.data.remote.request.wallet.DeleteWalletRequest
import uz.click.evo.data.remote.request.wallet.TransferVisaToWalletRequest
import uz.click.evo.data.remote.response.wallet.TransferVisaToWallet
import uz.click.evo.data.remote.response.wallet.VisaToWalletPaymentStatus
import uz.click.evo.data.remote.response.wallet.WalletCreateResponse
import uz.click.evo.data.remote.response.wallet.WalletRateResponse

interface WalletService {

    /**
     * The rates come back as one list in a single emission, and no body is sent.
     */
    @POST("wallet.rates")
    fun getWalletRates(
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<WalletRateResponse>>

    @POST("wallet.create")
    fun createWallet(
            @Body createWalletRequest: CreateWalletRequest,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<WalletCreateResponse>

    /**
     * With Response<Void>, the caller decides success from the status code, since no body is
     * parsed.
     */
    @POST("wallet.activate")
    fun activateWallet(
            @Body activateWalletRequest: ActivateWalletRequest,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Response<Void>>

    @POST("wallet.delete")
    fun deleteWallet(
            @Body deleteWalletRequest: DeleteWalletRequest,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Response<Void>>

    @POST("transfer.visa.wallet")
    fun transferVisaToWallet(
            @Body request: TransferVisaToWalletRequest,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<TransferVisaToWallet>

    /**
     * Its body parameter is named wallet, but its type is CheckPaymentVisaToWallet. It is the only
     * call in this interface on the payment.status path.
     */
    @POST("payment.status")
    fun checkPaymentStatus(
            @Body wallet: CheckPaymentVisaToWallet,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<VisaToWalletPaymentStatus>

    companion object {

        fun get(): WalletService {
            // This field is written on every get(). TransferService.get and VisaService.get write
            // the same field before their own getRetrofitInstance() call.
            AppServiceGenerator.endpoint = "https://api.wallet-app.example/evo/"
            return AppServiceGenerator.getRetrofitInstance().create(
                WalletService::class.java
            )
        }
    }
}
