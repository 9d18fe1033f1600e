package uz.myid.android.sdk

import kotlinx.coroutines.delay

import com.squareup.moshi.Moshi


import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

class ConfirmCodeRepository7(
    val api: uz.myid.android.sdk.ConfirmApi3,
    val config: uz.myid.android.sdk.UserPreferences,
    val fraudSession: uz.myid.android.sdk.ReceiptFields,
    val cardService: uz.myid.android.sdk.SessionRepository,
    client: uz.myid.android.sdk.ConfirmationApi,
) : uz.myid.android.sdk.BaseRepository(client), uz.myid.android.sdk.VerificationApi {

    override suspend fun confirmPhone(token: String): Any {
        val sessionId = config.getSessionId()
        val refreshToken = config.getRefreshToken()
        // With two attempts only one guarded try runs, then a 2000 ms pause before the final,
        // unguarded one.
        val attempts = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        // Network failures and timeouts are retried after a growing pause; the last attempt is not guarded
        repeat(attempts - 1) {
            try {
                val response = try {
                    api.submitCode(SubmitCodeRequest(sessionId, refreshToken, token))
                } catch (e: ConfirmationRequiredException) {
                    awaitConfirmation(e)
                }
                return response.result
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(currentDelay)
            // The pause doubles but never exceeds 10000 ms: 2000, 4000, 8000, 10000.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        val response = try {
            api.submitCode(SubmitCodeRequest(sessionId, refreshToken, token))
        } catch (e: ConfirmationRequiredException) {
            awaitConfirmation(e)
        }
        return response.result
    }

    // Shows the confirmation session and polls its status every 500 ms until the user acts on it
    private suspend fun awaitConfirmation(e: ConfirmationRequiredException): ConfirmResponse {
        // Without a session provider in the coroutine context, a confirmation request fails with
        // the server's error code and message.
        val session = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
        session.requestConfirmation(e.request)
        // Polls at most 1800 times at 500 ms, about 15 minutes of WAITING, before rethrowing the
        // original exception.
        repeat(1800) {
            when (session.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val client = apiClient
                    val code = session.confirmCode ?: throw IllegalStateException()
                    val remember = session.trusted ?: throw IllegalStateException()
                    // The original request's headers are changed in place, so the code travels
                    // with the replayed request.
                    e.request.headers["confirm-code"] = code
                    // Sends the negation of remember, so "false" when the user asked to remember.
                    e.request.headers["Cache-Control"] = (!remember).toString()
                    // A request with no body is replayed with an empty JSON object.
                    val body = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val parser = Moshi.Builder().add(BigDecimalAdapter()).build()
                    val adapter = parser.adapter(ConfirmResponse::class.java)
                    client.sendConfirmCode(code, e.request.url)
                    val response = confirmationApi().resend(e.request.url, e.request.requestId, body, e.request.headers)
                    // An empty response is parsed as "{}", and a null parse result is an error.
                    return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val successBody = session.successBody
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(ConfirmResponse::class.java)
                    return adapter.fromJson(successBody ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        throw e
    }

}
