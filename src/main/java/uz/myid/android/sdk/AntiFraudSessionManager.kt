/*
 * Runs a two-step confirmation against the transaction API. fetchSessionId requests a transaction
 * for the stored application id and saves the returned session, and verifyCode then sends both ids
 * with the user's code. The session store is the only state the two steps share, so verifyCode
 * fails until a session has been saved.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.model.AntiFraudError
import uz.tbm.antifraudmobilesdk.model.AntiFraudErrorCode

class AntiFraudSessionManager(
    private val api: TransactionRepository,
    private val sessionStorage: SessionStore,
    private val telemetry: DeviceInfoProvider
) {

    suspend fun verifyCode(code: String): Result<Unit> {
        // A missing id ends the call with a typed error before any network request is made.
        val appId = sessionStorage.applicationId()
            ?: return Result.failure(AntiFraudError(AntiFraudErrorCode.SDK_NO_APPLICATION_ID, "Application Id not Found"))
        val sessionId = sessionStorage.getSessionId()
            ?: return Result.failure(AntiFraudError(AntiFraudErrorCode.SDK_NO_SESSION_ID, "Session Id not Found"))
        val confirmRequest = TransactionConfirmRequest(appId, sessionId, code)
        val result = api.confirmTransaction("1.1.7", confirmRequest)
        if (result.isSuccess) {
            return Result.success(Unit)
        }
        // Fall back to a generic verification error when the failure carries no cause
        return Result.failure(
            result.exceptionOrNull()
                ?: AntiFraudError(AntiFraudErrorCode.SDK_VERIFICATION_CODE, "Verification is failed")
        )
    }

    suspend fun fetchSessionId(): Result<Unit> {
        val appId = sessionStorage.applicationId()
            ?: return Result.failure(AntiFraudError(AntiFraudErrorCode.SDK_NO_APPLICATION_ID, "Application Id not Found"))
        // Unlike a missing application id, a failed request is thrown by getOrThrow rather than
        // returned as a failed Result.
        val requestTransaction = api.requestTransaction("1.1.7", appId).getOrThrow()
        sessionStorage.putSessionId(requestTransaction)
        return Result.success(Unit)
    }

}
