/*
 * Two suspend calls, one returning the trustlist version and one the trustlist itself. Each
 * defaults id to the current user's id.
 */
package uz.myid.android.sdk

interface TrustlistApi {
    @voc
    @x7i("trustlist.get.version")
    suspend fun getTrustlistVersion(

        @ydb("id")
        id: Long = AppConfig.UserIdProviderInstance.currentUserId()
    ):TrustlistVersionResponse

    @voc
    @x7i("trustlist.get")
    suspend fun getTrustlist(

        @ydb("id")
        id: Long = AppConfig.UserIdProviderInstance.currentUserId()
    ):TrustlistResponse

}
