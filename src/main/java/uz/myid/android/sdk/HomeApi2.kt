/*
 * Declares the home feature's remote calls as one stateless interface of suspend functions. Each
 * method is tagged with an RpcMethod name and returns a typed response. Each method also takes an
 * id tagged RpcField("id"), whose default comes from AppConfig2.UserIdProviderInstance.provideId()
 * and is computed anew at each call that omits it. Passing null explicitly skips that default.
 * Some methods also carry FormBody, and most take one Body request object.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.request.myhomeV2.DeleteMyHomeAccountRequest
import uz.click.evo.data.remote.response.myhome.AddMyHomeResponse
import uz.click.evo.data.remote.response.myhomeV2.MyHomeServiceResponse

interface HomeApi2 {

    /**
     * Takes no request object; only the id is supplied, so omitting it sends the provider's
     * current value.
     */
    @FormBody
    @RpcMethod("myhome.v2.list")
    suspend fun getHomes(
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId(),
    ): List<MyHomeResponse>

    @FormBody
    @RpcMethod("myhome.v2.autopayment.status.get")
    suspend fun getAutoPaymentStatus(
        @Body request: GetMyHomeAutoPaymentStatusRequest,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): MyHomeAutoPaymentStatusResponse

    @RpcMethod("myhome.v2.service.background.image.get")
    suspend fun serviceBackgroundImage(@RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()): BackgroundImageResponse

    /**
     * The body is an untyped Map<String, Any>, so key names and value types are not checked at
     * compile time and callers must build them to match what the method expects.
     */
    @RpcMethod("myhome.v2.account.add")
    suspend fun addToAccount(
        @Body params: Map<String, Any>,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): ConfirmResponse3<Void>

    @FormBody
    @RpcMethod("myhome.v2.account.list")
    suspend fun getAccounts(
        @Body request: GetMyAccountsRequest,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): List<MyHomeAccountResponse>

    /**
     * This method, addAccountFromFavorite and addToAccount all return ConfirmResponse3<Void>, so a
     * caller can handle the three ways of adding an account alike.
     */
    @RpcMethod("myhome.v2.account.add.from.payment")
    suspend fun addAccountFromPayment(
        @Body request: AddToMyHomeFromPaymentRequest,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): ConfirmResponse3<Void>

    @RpcMethod("myhome.v2.monthly.spendings.get")
    suspend fun getMonthlyStats(
        @Body request: GetMyHomeMonthlyStatsRequest,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): List<MonthlyStats>

    @RpcMethod("myhome.v2.account.add.from.favorite")
    suspend fun addAccountFromFavorite(
        @Body request: AddToMyHomeFromFavoriteRequest,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): ConfirmResponse3<Void>

    /**
     * Shares SaveMyHomeRequest with addHome; the two differ in RpcMethod name, FormBody aside, and
     * in result type, since addHome returns AddMyHomeResponse.
     */
    @FormBody
    @RpcMethod("myhome.v2.update")
    suspend fun updateHome(
        @Body request: SaveMyHomeRequest,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): ConfirmResponse3<Unit>

    @RpcMethod("myhome.v2.share.link.generate")
    suspend fun getHomeAccessLink(
        @Body request: GetMyHomeAccessLink,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): MyHomeAccessLinkResponse

    /**
     * Here id comes before request, so a caller that wants the default id must pass request by
     * name, as in deleteHomeUser(request = r); a single positional argument would bind to the
     * Long? id.
     */
    @RpcMethod("myhome.v2.shared.user.remove")
    suspend fun deleteHomeUser(
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId(),
        @Body request: DeleteMyHomeUserRequest
    ): ConfirmResponse3<Void>

    /**
     * The result is a list rather than a single confirmation, so callers must handle an empty list
     * as well as several entries.
     */
    @FormBody
    @RpcMethod("myhome.v2.payment")
    suspend fun submitPayment(
        @Body request: PaymentRequest3,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): List<MyHomePaymentResponse>

    @RpcMethod("myhome.v2.ads.get")
    suspend fun getAds(@RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()): List<MyHomeAdResponse>

    @RpcMethod("myhome.v2.default.images.get")
    suspend fun getImages(@RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()): List<MyHomeImagesResponse>

    /**
     * Takes PaymentRequest5 as its body, whereas the date-based variant below uses its own request
     * and response types.
     */
    @FormBody
    @RpcMethod("myhome.v2.notification.by.amount.update")
    suspend fun updateAmountNotification(
        @Body request: PaymentRequest5,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): ConfirmResponse2

    @RpcMethod("myhome.v2.service.ads.get")
    suspend fun getServiceAds(@RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()): ServiceAdResponse

    @RpcMethod("myhome.v2.phone.directory.get")
    suspend fun getSupport(@RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()): List<MyHomeSupportResponse>

    @FormBody
    @RpcMethod("myhome.v2.delete")
    suspend fun deleteHome(
        @Body request: DeleteMyHomeRequest,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): ConfirmResponse3<Unit>

    @RpcMethod("myhome.v2.docs.link.get")
    suspend fun getDocsLink(@RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()): MyHomeDocsLinkResponse

    @FormBody
    @RpcMethod("myhome.v2.account.delete")
    suspend fun deleteAccount(
        @Body request: DeleteMyHomeAccountRequest,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): ConfirmResponse3<Unit>

    /**
     * getMainServices returns the same MyHomeServiceResponse list type, so both can feed the same
     * handling code.
     */
    @RpcMethod("myhome.v2.services.get")
    suspend fun getServices(@RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()): List<MyHomeServiceResponse>

    @FormBody
    @RpcMethod("myhome.v2.add")
    suspend fun addHome(
        @Body request: SaveMyHomeRequest,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): AddMyHomeResponse

    @FormBody
    @RpcMethod("myhome.v2.notification.by.date.update")
    suspend fun updateDateNotification(
        @Body request: UpdateDateNotificationRequest,
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): UpdateDateNotificationResponse

    @RpcMethod("myhome.v2.main.services.get")
    suspend fun getMainServices(@RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()): List<MyHomeServiceResponse>

    /**
     * As with deleteHomeUser, id is declared first, so request must be named whenever the default
     * id is wanted.
     */
    @RpcMethod("myhome.v2.shared.users.get")
    suspend fun getHomeUsers(
        @RpcField("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId(),
        @Body request: GetMyHomeUsersRequest
    ): List<MyHomeUserResponse>
}
