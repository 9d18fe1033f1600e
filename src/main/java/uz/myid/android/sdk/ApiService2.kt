package uz.myid.android.sdk

/**
 * The mini-app service calls: the support link, a mini app's rating, checking a service id and
 * rating a mini app. (Stood here as its decompiled form, each call taking a Continuation.)
 */
interface ApiService2 {

    suspend fun fetchSettings(): String

    suspend fun fetchProfile(serviceId: String): MiniAppRating

    suspend fun verifyCode(token: String, code: String): Boolean

    suspend fun submitDocument(ratingId: String, rate: Int, comment: String?)
}
