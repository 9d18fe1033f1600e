/*
 * Suspend lambda that, when invoked, calls verifySms with version "v2" for one session and returns
 * its result.
 */
package uz.myid.android.sdk

class SuspendRequestLambda(
    private val service: AccountRepository,
    private val sessionId: String,
    private val request: VerifySmsRequest,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return service.apiService.verifySms("v2", sessionId, request)
    }
}
