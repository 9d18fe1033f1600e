package uz.click.evo.data.repository

import io.reactivex.Single
import java.util.HashMap
import uz.click.evo.data.local.entity.Category
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.remote.response.payment.FriendHelpResponse
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement
import uz.click.evo.data.remote.response.payment.cancel.CancelPayment
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse
import uz.click.evo.data.remote.response.services.ServiceMeta
import uz.click.evo.data.remote.response.services.form.FormDetials

interface PaymentRepository {
    companion object {
        /**
         * Page sizes shared by service-loading code. Changing them changes how many services each
         * page request asks for.
         */
        const val SERVICE_BATCH_SIZE = 50
        const val INDOOR_SERVICE_BATCH_SIZE = 20
    }

    fun getServices(id: Int, myHome: Boolean? = null): Single<List<ServiceMerchant>>

    /**
     * Every parameter has a default. Page numbering starts at 1.
     */
    fun updateServices(
        id: Int? = null,
        page: Int = 1,
        searchText: String? = null,
        myHome: Boolean? = null
    ): Single<List<ServiceMerchant>>

    fun getCategories(myHome: Boolean): Single<List<Category>>

    fun getMyHomePaymentForm(id: Long, myHomeId: Long): Single<FormDetials>

    /**
     * isOffline is passed alongside the form step. The separate getOfflineFormForService takes no
     * version or apiVersion.
     */
    fun getFormForService(
        serviceId: Long,
        step: Int,
        version: Long,
        apiVersion: Int,
        language: String,
        data: HashMap<String, Any>,
        isOffline: Boolean
    ): Single<FormDetials>

    fun getOfflineFormForService(
        serviceId: Long,
        step: Int,
        language: String,
        data: HashMap<String, Any>
    ): Single<FormDetials>

    fun getFavoritesForm(favoriteId: String): Single<FormDetials>

    fun friendPayment(
        phoneNumber: String,
        serviceId: Int,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>? = null
    ): Single<FriendHelpResponse>

    /**
     * data, isAirways and extra are optional. A plain payment needs only serviceId, accountId and
     * parameters.
     */
    fun payment(
        serviceId: Int,
        accountId: Long,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>? = null,
        isAirways: Boolean = false,
        extra: HashMap<String, Any>? = null
    ): Single<PaymentResponse>

    fun getAutoPayForm(
        serviceId: Long,
        autoPayType: Int,
        autoPayId: Long?
    ): Single<FormDetials>

    fun repeatPayment(paymentId: Long): Single<RepeatPaymentDetails>

    fun getAutoPayEventServices(): Single<List<AutoPayEventServiceResponse>>

    /**
     * This returns the list directly rather than a Single, so the work runs on the caller's
     * thread.
     */
    fun getAllServices(id: Int? = null): List<ServiceMerchant>

    fun getBarcodeData(barcodeValue: String): Single<Any>

    fun updateCategories(myHome: Boolean): Single<List<Category>>

    fun getServiceMeta(serviceId: Long): Single<ServiceMeta>

    /**
     * Unlike the others, this emits an Int rather than a data object.
     */
    fun updateDatasForOfflineCache(data: String): Single<Int>

    /** The payment element of the identification fee, read like a scanned payment code. */
    suspend fun getQrCodeReaderElement(): QRCodeReaderElement

    /** For coroutine callers (the report details screen), each answering once. */
    suspend fun paymentItemById(paymentId: Long): PaymentItem?

    suspend fun renamePaymentById(paymentId: Long, id: Long, name: String)

    /** The ways the payment can be cancelled, offered to the user. */
    suspend fun cancelPayment(): CancelPayment

    /** Asks to cancel the payment for the picked reason type (the report's cancel sheet). */
    suspend fun cancelPaymentRequest(type: String, source: String, paymentId: Long)

    suspend fun barcodeImageFor(barcodeValue: String): Any?

    suspend fun repeatPaymentDetails(paymentId: Long): RepeatPaymentDetails?

    /** The amount in the card's currency and its rate (payment.rate), for the multi payment's total. */
    suspend fun calculate(cardId: Long, amount: java.math.BigDecimal): uz.click.evo.data.remote.response.payment.confirm.PaymentRateConfirm

    /** Pays the services from one card at once (multipayment): one status per service, by its id. */
    suspend fun payMultiple(cardId: Long, items: List<uz.myid.android.sdk.MultiPaymentRequestItem>): List<uz.myid.android.sdk.MyHomePaymentResponse>
}
