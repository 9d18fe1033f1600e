package uz.myid.android.sdk

/**
 * Stand-in for the Yandex Split checkout SDK, which no registry serves: it creates no order and
 * answers every request with a failure, so the screen shows its BNPL error.
 */
object SplitBnplService {
    /** The Split order for a checkout paid from an account; here always a failure. */
    fun createOrder(checkoutId: String, accountId: String): Result<String> =
        Result.failure(UnsupportedOperationException("Split checkout is not available"))
}
