package uz.click.evo.data.remote.servicies

import uz.click.evo.data.remote.response.regular_payment.RegularPaymentResponse
import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import okhttp3.ResponseBody
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.autopay.GetAutoPayDataRequest
import uz.click.evo.data.remote.request.favourites.GetFavouriteDataRequest
import uz.click.evo.data.remote.request.myhomepayment.GetMyHomeDataRequest
import uz.click.evo.data.remote.request.payment.PaymentHistoryRequest
import uz.click.evo.data.remote.request.payment.RepeatPaymentRequest
import uz.click.evo.data.remote.request.payment.qrcode.QRCodeReaderRequest
import uz.click.evo.data.remote.request.service.CategoriesRequest
import uz.click.evo.data.remote.request.service.ServiceMetaRequest
import uz.click.evo.data.remote.request.service.ServiceRequest
import uz.click.evo.data.remote.response.payment.FriendHelpResponse
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.response.payment.cancel.CancelPayment
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse
import uz.click.evo.data.remote.response.services.CategoryResponse
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse
import uz.click.evo.data.remote.response.services.ServiceMeta
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PaymentService {

    /**
     * Each call gets a fresh id from RandomUtils.reqeustRandom(), because the Kotlin default is
     * evaluated per call. Pass a value to send that id instead, or null to drop the header, since
     * Retrofit omits null header values.
     */
    @POST("service.list")
    fun getServices(
        @Body serviceRequest: ServiceRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<ServiceMerchantResponse>>

    @POST("category.list")
    fun getCategories(
        @Body categoriesRequest: CategoriesRequest = CategoriesRequest(),
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<CategoryResponse>>

    @POST("service.meta")
    fun getServiceMeta(
        @Body request: ServiceMetaRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ServiceMeta>

    /**
     * This returns the raw ResponseBody with no converter applied, so the caller parses the form
     * itself and must read or close the body.
     */
    @POST("payment.data")
    fun getFormForService(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ResponseBody>

    @POST("form.data")
    fun getRemoteData(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ResponseBody>

    /**
     * The params map is sent as the body as given by the configured converter. A non-2xx status
     * reaches subscribers as onError with an HttpException.
     */
    @POST("payment")
    fun payment(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<PaymentResponse>

    @POST("friend.help.request")
    fun paymentFriend(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<FriendHelpResponse>

    @POST("payment.repeat.data")
    fun repeatPayment(
        @Body request: RepeatPaymentRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ResponseBody>

    @POST("barcode.data")
    fun getBarcodeData(
        @Body qrCodeReaderRequest: QRCodeReaderRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ResponseBody>

    @POST("autopay.data")
    fun getAutoPayForm(
        @Body request: GetAutoPayDataRequest?,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ResponseBody>

    @POST("favorite.data")
    fun getFavoriteForm(
        @Body request: GetFavouriteDataRequest?,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ResponseBody>

    @POST("myhome.payments.data")
    fun getMyHomeDataForm(
        @Body request: GetMyHomeDataRequest?,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ResponseBody>

    /** The SMP home's items; the method name is chosen here (none stands in the code). */
    @POST("smp.topics")
    suspend fun getSmpTopics(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): uz.click.evo.data.remote.response.smp.SmpTopics

    /** The SMP important events with the hidden ones (important_hidden); the method name is chosen here (none stands in the code). */
    @POST("smp.important")
    suspend fun getSmpImportant(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): uz.myid.android.sdk.HiddenImportantEventsResponse

    /** Hides an SMP important event for hidden_days days; the method name is chosen here (none stands in the code). */
    @POST("smp.important.hide")
    suspend fun hideSmpImportant(
        @Body request: uz.myid.android.sdk.HideImportantEventRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): uz.myid.android.sdk.RestoreImportantEventResponse

    /** Shows a hidden SMP important event again; the method name is chosen here (none stands in the code). */
    @POST("smp.important.restore")
    suspend fun restoreSmpImportant(
        @Body request: uz.myid.android.sdk.RestoreImportantEventRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): uz.myid.android.sdk.RestoreImportantEventResponse

    @POST("autopay.event.service.list")
    fun getAutoPayEventServiceList(
        @Body request: ServiceRequest?,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<AutoPayEventServiceResponse>>

    @POST("uzairways.payment")
    fun airWaysPayment(
        @Body params: Map<String?, @JvmSuppressWildcards Any?>?,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<PaymentResponse?>

    /** One payment of the history by its id (the same method as PaymentApi.getPaymentHistory). */
    @POST("payment.history")
    fun getPaymentHistory(
        @Body request: PaymentHistoryRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<PaymentItem>

    /** The cancel options of a payment (the same method as PaymentApi.getCancelPaymentTypes). */
    @POST("ticket.cancel.types")
    fun getCancelPaymentTypes(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<CancelPayment>

    /** Method name chosen here: no rename call stands in the code. */
    @POST("payment.rename")
    fun renamePayment(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ResponseBody>

    /** Method name chosen here: no call for the regular payments list stands in the code. */
    @POST("payment.regular.list")
    fun getRegularPayments(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<RegularPaymentResponse>>

    /** Asks to cancel a payment for the picked reason (the same method as PaymentApi.addCancelPayment). */
    @POST("ticket.cancel.add")
    fun addCancelPayment(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ResponseBody>

    /** Pays several services from one card (the method the sdk's PaymentApi.multipayment names). */
    @POST("multipayment")
    fun multipayment(
        @Body request: uz.myid.android.sdk.MultiPaymentRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<uz.myid.android.sdk.MyHomePaymentResponse>>

    /** Method name chosen here: the identification fee's payment element, answered like barcode.data. */
    @POST("identification.payment.data")
    fun getIdentificationPayment(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ResponseBody>

    companion object {
        fun get(): PaymentService {
            // The endpoint is a shared field that every service's get() overwrites, so it is
            // assigned before getRetrofitInstance(). Its trailing slash keeps the /evo/ segment
            // when Retrofit resolves relative paths such as "payment".
            AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
            return AppServiceGenerator.getRetrofitInstance().create(
                PaymentService::class.java
            )
        }
    }

}
