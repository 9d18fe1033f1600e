/*
 * Declares the suspend calls the app makes to a remote payment service. Each method names its
 * remote method through @Endpoint and sends a caller id as the "id" query; most calls default that
 * id to AppConfig.userId, which Kotlin reads again on every call rather than once. Methods that
 * return a typed model hand back parsed data, while those that return ResponseBody leave reading
 * the raw body to the caller. sendRawRequest, subscribe and subscribeResponseVoid get their method
 * name at run time through a path placeholder, so one declaration serves many remote methods.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.request.service.ServiceMetaRequest
import uz.click.evo.data.remote.response.payment.FriendHelpResponse
import uz.click.evo.data.remote.response.payment.cancel.CancelPayment

import okhttp3.RequestBody
import okhttp3.ResponseBody

interface PaymentApi {
    /**
     * The request body is optional here and defaults to null, so callers may send only the id.
     */
    @Endpoint("category.list")
    suspend fun getCategories(
        @Body categoriesRequest: CategoriesRequest? = null,
        @Query("id") id: Long? = AppConfig.userId
    ): List<CategoryResponse>


    @Endpoint("webview.ticket")
    @FormBody
    suspend fun getWebViewTicket(
        @Body request: PaymentHistoryRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): WebViewTicket


    @Endpoint("uzairways.payment")
    @FormBody
    suspend fun airWaysPayment(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Query("id") id: Long? = AppConfig.userId
    ): PaymentResponse


    @Endpoint("multipayment")
    suspend fun multipayment(
        @Body request: MultiPaymentRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): List<MultiPaymentItem>


    @Endpoint("service.meta")
    suspend fun getServiceMeta(
        @Body request: ServiceMetaRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): CashbackResponse

    /**
     * Returns the unparsed ResponseBody, so the caller must read and close it, as OkHttp requires
     * for every body.
     */
    @Endpoint("autopay.data")
    suspend fun getAutoPayForm(
        @Body request: AutoPayDataRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): ResponseBody

    @Endpoint("autopay.event.service.list")
    suspend fun getAutoPayEventServiceList(
        @Body request: ServiceRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): List<AutoPayEventServiceResponse>

    @Endpoint("payment.rate")
    suspend fun getPaymentRateConfirm(
        @Body request: GetPaymentRateRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): PaymentRateConfirm

    /**
     * Takes the same map-and-id arguments and returns the same PaymentResponse as payment, but
     * targets the identification method.
     */
    @FormBody
    @Endpoint("identification.payment")
    suspend fun identificationPayment(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Query("id") id: Long? = AppConfig.userId
    ): PaymentResponse

    @Endpoint("identification.payment.data")
    @FormBody
    suspend fun getIdentificationPaymentData(
        @Query("id") id: Long? = AppConfig.userId
    ): ResponseBody

    /**
     * The general payment call, which takes an untyped map of form fields.
     */
    @Endpoint("payment")
    @FormBody
    suspend fun payment(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Query("id") id: Long? = AppConfig.userId
    ): PaymentResponse

    /**
     * Uses the same PaymentHistoryRequest type as getWebViewTicket and getPaymentHistory to ask
     * for a payment's status.
     */
    @Endpoint("payment.status")
    @FormBody
    suspend fun checkPayment(
        @Body request: PaymentHistoryRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): PaymentResponse

    @Endpoint("service.list")
    @FormBody
    suspend fun getServices(
        @Body serviceRequest: ServiceRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): List<ServiceMerchantResponse>

    @Endpoint("payment.history")
    @FormBody
    suspend fun getPaymentHistory(
        @Body request: PaymentHistoryRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): PaymentItem

    /**
     * Service form data comes back as raw ResponseBody; the fields the caller puts in the map
     * decide which form is returned.
     */
    @Endpoint("payment.data")
    @FormBody
    suspend fun getFormForService(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Query("id") id: Long? = AppConfig.userId
    ): ResponseBody

    // Sends a prepared body to an arbitrary method path with extra headers
    @FormBody
    @Endpoint("{Method}")
    suspend fun sendRawRequest(
        @Path("Method") method: String,
        @Query("id") id: Long,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): ResponseBody

    /**
     * Scanned code data goes out in a QRCodeReaderRequest, and the reply is left raw for the
     * caller to parse.
     */
    @Endpoint("barcode.data")
    @FormBody
    suspend fun getBarcodeData(
        @Body qrCodeReaderRequest: QRCodeReaderRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): ResponseBody

    @Endpoint("form.data")
    suspend fun getRemoteData(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Query("id") id: Long? = AppConfig.userId
    ): ResponseBody


    /**
     * The response type argument is Nothing?, so any payload can only be null and only the
     * confirmation fields carry data.
     */
    @Endpoint("ticket.cancel.add")
    suspend fun addCancelPayment(
        @Body cancelPaymentAdd: PaymentInfo,
        @Query("id") id: Long? = AppConfig.userId
    ): ConfirmResponse<Nothing?>

    /**
     * Repeat-payment data comes back unparsed, like the other *.data calls.
     */
    @FormBody
    @Endpoint("payment.repeat.data")
    suspend fun repeatPayment(
        @Body request: RepeatPaymentRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): ResponseBody

    /**
     * The caller passes the remote method name, which fills the {method} placeholder in the
     * endpoint.
     */
    @FormBody
    @Endpoint("{method}")
    suspend fun subscribe(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Query("id") id: Long? = AppConfig.userId,
        @Path(value = "method") method: String = ""
    ): SubscribeResponse

    /**
     * Shares the {method} path with subscribe but throws the payload away, keeping only the
     * confirmation.
     */
    @FormBody
    @Endpoint("{method}")
    suspend fun subscribeResponseVoid(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Query("id") id: Long? = AppConfig.userId,
        @Path(value = "method") method: String = ""
    ): ConfirmResponse<Nothing?>


    /**
     * Favourite form data is returned raw for the caller to parse.
     */
    @Endpoint("favorite.data")
    suspend fun getFavoriteForm(
        @Body request: GetFavouriteDataRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): ResponseBody


    /**
     * Form-encoded, and returns the mobile payment form unparsed.
     */
    @FormBody
    @Endpoint("payment.mobile.data")
    suspend fun getUniversalMobilePaymentForm(
        @Body request: GetUniversalMobilePaymentRequest,
        @Query("id") id: Long? = AppConfig.userId
    ): ResponseBody


    /**
     * Sends only the id query, with no body, and gets back the list of cancel types.
     */
    @Endpoint("ticket.cancel.types")
    suspend fun getCancelPaymentTypes(
        @Query("id") id: Long? = AppConfig.userId
    ): CancelPayment


    /**
     * Friend-help fields are sent as an untyped form map, and the reply is parsed into a
     * FriendHelpResponse.
     */
    @FormBody
    @Endpoint("friend.help.request")
    suspend fun paymentFriend(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Query("id") id: Long? = AppConfig.userId
    ): FriendHelpResponse
}
