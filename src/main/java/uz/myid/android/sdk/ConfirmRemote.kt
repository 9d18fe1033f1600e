/*
 * Declares suspend remote calls, each bound to a named endpoint, that send a request body
 * (getRegions has none) plus an id parameter. When a caller omits id, Kotlin evaluates
 * UserIdProviderInstance.getUserId() at each call, so the current user id is fetched per request.
 */
package uz.myid.android.sdk

interface ConfirmRemote {

    @Endpoint("menu.disclaimer.set")
    suspend fun acceptDisclaimer(@Body request: MenuDetailRequest, @ParamName( "id") id: Long? = UserIdProviderInstance.getUserId()): ConfirmResponse3<Unit>

    @Endpoint("menu.detail")
    suspend fun getDetail(@Body request: MenuDetailRequest, @ParamName( "id") id: Long? = UserIdProviderInstance.getUserId()): MenuDetailResponse

    @Endpoint("menu.offer.accept")
    suspend fun acceptOffer(@Body request: MenuDetailRequest, @ParamName( "id") id: Long? = UserIdProviderInstance.getUserId()): MenuOfferAcceptResponse

    @Endpoint("menu.send.feedback")
    suspend fun sendFeedback(@Body request: FeedbackRequest, @ParamName( "id") id: Long? = UserIdProviderInstance.getUserId()): ConfirmResponse3<Unit>


    @Endpoint("mini.app.get.regions")
    suspend fun getRegions(@ParamName( "id") id: Long? = UserIdProviderInstance.getUserId()): List<MenuRegionResponse>

    @Endpoint("mini.app.set.region")
    suspend fun updateSelectedRegion(@Body request: RegionRequest, @ParamName( "id") id: Long? = UserIdProviderInstance.getUserId()): ConfirmResponse3<Unit>

}
