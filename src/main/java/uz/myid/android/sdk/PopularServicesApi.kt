/*
 * Declares two API methods that return communal service lists. Each id defaults to the current
 * user id, evaluated anew at every call.
 */
package uz.myid.android.sdk

interface PopularServicesApi {

    @ApiMethod("myhome.get.popular")
    suspend fun getMyHomePopularServices(
        @ApiParam("id") id: Long? = UserIdProviderInstance.currentUserId()
    ): List<CommunalServiceResponse>

    @ApiMethod("communal.service.list")
    suspend fun getCommunalServices(
        @ApiParam("id") id: Long? = UserIdProviderInstance.currentUserId()
    ): List<CommunalServiceResponse>
}
