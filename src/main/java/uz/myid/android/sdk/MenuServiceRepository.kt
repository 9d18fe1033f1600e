package uz.myid.android.sdk

/**
 * Hands the user's data to a mini app's merchant once the user agreed to its terms.
 */
interface MenuServiceRepository {
    suspend fun fetchUserInfo(merchantId: String)
}
