/*
 * Wraps account repository calls for account creation, SMS code checks, device inspection and
 * logout, each returning a Result. Most of these calls first read the application id from the
 * session store and fail early with SDK_NO_APPLICATION_ID when it is missing. Only after that
 * check do they build a request and pass it, with the fixed "1.1.7" string, to the repository. On
 * success, verifySmsCode saves the returned token value as the access token and logOut saves the
 * returned value as the session id, so these calls write session state that other code reads. On
 * failure, the repository's exception is passed through unchanged.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.request.CreateAccountRequest

import uz.tbm.antifraudmobilesdk.model.AntiFraudError
import uz.tbm.antifraudmobilesdk.model.AntiFraudErrorCode

class AuthInteractor(
    private val accountRepository: AccountRepository,
    private val sessionStore: SessionStore3,
    private val deviceInfoProvider: DeviceInfoProvider
) {

    public suspend fun createAccount(androidId: String, localePrefix: String): Result<TokenHolder> {
        // The application id is sent as the fingerprint id; when it is absent, no request is made.
        val appId = sessionStore.applicationId()
            ?: return Result.failure(AntiFraudError(AntiFraudErrorCode.SDK_NO_APPLICATION_ID, "Application Id not Found"))
        val requestBody = CreateAccountRequest(
            fingerPrintId = appId,
            androidId = androidId,
            localePrefix = localePrefix
        )
        return accountRepository.createAccount("1.1.7", requestBody)
    }

    public suspend fun createAccountWithSession(): Result<TokenHolder> {
        // Unlike createAccount, this call needs no application id: the request body holds only the
        // provider's Android id and device headers.
        val deviceHeaders = deviceInfoProvider.getDeviceInfo()
        val requestBody = NamedHeaders(
            androidId = deviceInfoProvider.getAndroidId(),
            headers = deviceHeaders
        )
        return accountRepository.createAccountWithSession("1.1.7", requestBody)
    }

    suspend fun verifySmsCode(verificationId: String, code: String): Result<Unit> {

        val applicationId = sessionStore.applicationId()
            ?: return Result.failure(
                AntiFraudError(
                    AntiFraudErrorCode.SDK_NO_APPLICATION_ID,
                    "Application Id not Found"
                )
            )

        val requestBody = SmsCodeRequest(
            verificationId,
            applicationId,
            code
        )

        val result = accountRepository.verifySmsCode("1.1.7", requestBody)

        // Only a successful result writes the token's value to the session store as the access
        // token; a failure leaves the stored token unchanged.
        return if (result.isSuccess) {
            result.getOrThrow().run {
                sessionStore.setAccessToken(value)
            }
            Result.success(Unit)
        } else {
            result.exceptionOrNull()
                ?.let { Result.failure(it) }
                ?: Result.failure(AntiFraudError(AntiFraudErrorCode.SDK_VERIFICATION_CODE, "Verification is failed"))
        }
    }

    /**
     * Inspects the device; succeeds with Unit, otherwise fails with the error
     */
    suspend fun inspect(): Result<Unit> {
        val applicationId = sessionStore.applicationId()
            ?: return Result.failure(AntiFraudError(AntiFraudErrorCode.SDK_NO_APPLICATION_ID, "Application Id not Found"))

        // The wifi state is read at call time and sent along with the application id.
        val wifiConnected = deviceInfoProvider.isWifiConnected()
        val result = accountRepository.sendVerification(applicationId, wifiConnected, "1.1.7")

        return if (result.isSuccess) {
            Result.success(Unit)
        } else {
            result.exceptionOrNull()
                ?.let { Result.failure(it) }
                ?: Result.failure(AntiFraudError(AntiFraudErrorCode.API_ERROR_CODE, "Inspection failed"))
        }
    }

    /**
     * Logs out the current user; a returned session id is saved to the session store
     */
    suspend fun logOut(): Result<Unit> {
        val applicationId = sessionStore.applicationId()
            ?: return Result.failure(AntiFraudError(AntiFraudErrorCode.SDK_NO_APPLICATION_ID, "Application Id not Found"))

        // The application id is wrapped in a TokenHolder as the request body; a non-null result
        // value is saved as the session id before success is reported.
        val result = accountRepository.faceAuth("1.1.7", TokenHolder(applicationId))
        return if (result.isSuccess) {
            result.getOrNull()?.let { sessionStore.setSessionId(it) }
            Result.success(Unit)
        } else {
            result.exceptionOrNull()
                ?.let { Result.failure(it) }
                ?: Result.failure(AntiFraudError(AntiFraudErrorCode.LOG_OUT_CODE, "Log out failed"))
        }
    }
}
