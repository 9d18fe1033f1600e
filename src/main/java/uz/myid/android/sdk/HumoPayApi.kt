/*
 * Declares one suspending form-body API call whose id argument defaults to a fresh nextId() value
 * on each call.
 */
package uz.myid.android.sdk

interface HumoPayApi {
    @FormBody
    @ApiMethod("humopay.details")
    suspend fun getHumoPayDetails(
        @Body request: HumoPayParamsRequest,
        @Param("id") id: Long? = AppConfig2.UserIdProviderInstance.nextId()
    ): HumoPayParams
}
