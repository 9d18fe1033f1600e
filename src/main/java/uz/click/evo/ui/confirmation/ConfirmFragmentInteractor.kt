/*
 * Declares the server calls of payment confirmation: paying a service, saving a favourite,
 * downloading a receipt, asking a friend to pay and paying an invoice, each returned as an RxJava
 * stream.
 */
package uz.click.evo.ui.confirmation

import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File
import java.util.HashMap

import retrofit2.Response

import uz.click.evo.data.remote.response.payment.FriendHelpResponse
import uz.click.evo.data.remote.response.payment.PaymentResponse

interface ConfirmFragmentInteractor {
    /**
     * The optional maps default to null and isAirways to false.
     */
    fun payment(
        serviceId: Int,
        accountId: Long,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>? = null,
        isAirways: Boolean = false,
        extra: HashMap<String, Any>? = null,
    ): Single<PaymentResponse>

    fun addToFavourites(
        serviceId: Int,
        parameters: HashMap<String, Any>,
    ): Single<Response<Void>>

    fun downloadReceipt(paymentId: Long, name: String): Flowable<File>
    fun friendHelp(
        phoneNumber: String,
        serviceId: Int,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>? = null
    ): Single<FriendHelpResponse>

    fun confirmInvoicePayment(
        invoiceId: Long,
        accountId: Long
    ): Single<PaymentResponse>
}
