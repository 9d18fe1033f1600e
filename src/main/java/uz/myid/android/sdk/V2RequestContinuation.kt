package uz.myid.android.sdk

/**
 * Calls the API service through the "v2" client with the given operation and the held token.
 */
class V2RequestContinuation(
    private val apiClientHolder: ApiClientHolder,
    private val operation: String,
    private val tokenHolder: TokenHolder,
) {
    /**
     * The token is read on each call, so a replaced token is the one sent.
     */
    suspend operator fun invoke(): WrappedResponse<Unit?> {
        return apiClientHolder.apiService.logout(
            apiClientName = "v2",
            operation = operation,
            authorization = tokenHolder.token
        )
    }
}
