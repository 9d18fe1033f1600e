/*
 * Declares two suspend miniapp endpoint calls. Each sends a request body and an id query parameter
 * that defaults to the provider's id, read again on every call.
 */
package uz.myid.android.sdk

interface MiniAppApi {

    @Endpoint("miniapp.is-valid-service-id")
    @FormBody
    suspend fun isValidServiceId(
        @Body request: IsValidServiceIdRequest,
        @QueryParam("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): ServiceIdValidationResponse

    @Endpoint("miniapp.rating.get")
    suspend fun getRating(
        @Body request: MiniappRatingRequest,
        @QueryParam("id") id: Long? = AppConfig2.UserIdProviderInstance.provideId()
    ): MiniappRatingResponse
}
