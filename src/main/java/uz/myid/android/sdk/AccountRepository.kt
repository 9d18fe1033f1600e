/*
 * Wraps the account network calls of AccountsApi into Result2 values. Each method runs its API
 * call inside baseRequest, then checks isSuccessful on the returned response. A failed response is
 * logged and returned as a failure carrying the result of extractError. Headers come from
 * generateHeaders(sessionId), except in createAccountWithSession, which takes ready-made headers.
 * Only faceAuth writes to dataStore. This class enforces no order between the calls.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.request.CreateAccountRequest

import android.util.Log

internal class AccountRepository(
    private val apiService: AccountsApi,
    private val dataStore: HeaderEnrichmentApi
) : BaseRepository() {

    /**
     * Returns success(Unit) for any successful response; the response data is not read.
     */
    suspend fun createAccount(sessionId: String, request: CreateAccountRequest): Result2<Unit> {
        val response = baseRequest {
            try {
                val headers = generateHeaders(sessionId)
                val responseV2 = apiService.createAccount(headers, request)

                return@baseRequest responseV2
            } catch (e: Exception) {
                throw e
            }
        }

        // Extracts the error from the response twice, once for the log and once for the returned
        // failure.
        if (!response.isSuccessful) {
            Log.e("AccountRepository", "Create account request is failed", extractError(response))
            return Result2.failure(extractError(response))
        }

        return Result2.success(Unit)
    }

    suspend fun createAccountWithSession(
        sessionId: String,
        headers: NamedHeaders
    ): Result2<AccountInfo> {
        // The sessionId parameter is not used here; the caller's headers go to the API unchanged.
        val response = baseRequest {
            val responseV2 = apiService.createAccountWithSession(headers)
            return@baseRequest responseV2
        }

        // Success needs both a successful response and non-null data. A successful response with
        // null data falls through to the failure path below.
        if (response.isSuccessful && response.data != null) {
            return Result2.success(response.data)
        }

        Log.e("AccountRepository", "Create account request is failed", extractError(response))
        return Result2.failure(extractError(response))
    }

    /**
     * Unlike the other methods, success here can carry null: a successful response with no data
     * yields success(null).
     */
    suspend fun faceAuth(sessionId: String, tokenHolder: TokenHolder): Result2<String?> {
        val response = baseRequest {
            try {
                val headers = generateHeaders(sessionId)

                val requestV2 = apiService.faceAuth(headers, tokenHolder)
                // Both values are stored only when the call succeeds; the app id may still be
                // null on success.
                if (requestV2.isSuccessful) {
                    dataStore.setSessionId(sessionId)
                    dataStore.setMbAppId(requestV2.data)
                }

                return@baseRequest requestV2
            } catch (e: Exception) {
                throw e
            }
        }

        if (!response.isSuccessful) {
            Log.e("AccountRepository", "Face auth request is failed", extractError(response))
            return Result2.failure(extractError(response))
        }

        // The cast keeps the value nullable, so a null app id is passed through as success(null)
        // and not treated as a failure.
        return Result2.success(response.data as String?)
    }

    suspend fun verifySmsCode(
        sessionId: String,
        request: SmsCodeRequest
    ): Result2<SmsCodeResponse?> {
        val response = baseRequest {
            try {
                val headers = generateHeaders(sessionId)
                val responseV2 = apiService.verifySmsCode(headers, request)

                return@baseRequest responseV2
            } catch (e: Exception) {
                throw e
            }
        }

        // The return type allows null, but this check means null data still ends in failure, even
        // when the response is successful.
        if (response.isSuccessful && response.data != null) {
            return Result2.success(response.data)
        }

        Log.e("AccountRepository", "Sms code verification request is failed", extractError(response))
        return Result2.failure(extractError(response))
    }

    /**
     * Sends the phone and the resend flag as a map body. resend stays a Boolean in that map.
     */
    suspend fun sendVerification(sessionId: String, resend: Boolean, phone: String): Result2<Unit> {
        val response = baseRequest {
            val headers = generateHeaders(sessionId)
            val responseV2 = apiService.sendVerification(
                headers,
                mapOf(
                    "phone" to phone,
                    "resend" to resend
                )
            )

            return@baseRequest responseV2
        }

        // The outcome is checked and a failed request is reported as failure
        if (!response.isSuccessful) {
            Log.e("AccountRepository", "Send verification request is failed", extractError(response))
            return Result2.failure(extractError(response))
        }

        return Result2.success(Unit)
    }
}
