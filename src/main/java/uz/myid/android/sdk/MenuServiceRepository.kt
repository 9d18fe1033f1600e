package uz.myid.android.sdk

/**
 * A mini app's merchant services: the user's data handed over once the user agreed to its terms,
 * and messages to its support.
 */
interface MenuServiceRepository {
    suspend fun fetchUserInfo(merchantId: String)

    /**
     * Sends a message (with an optional rating) to the merchant's support; throws ApiException
     * when the server refuses it, with isLimitReached() when the monthly limit is used up.
     */
    suspend fun sendFeedback(id: String, message: String, rating: Int? = null)
}
