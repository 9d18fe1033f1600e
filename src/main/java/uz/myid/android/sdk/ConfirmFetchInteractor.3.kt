/*
 * Requests a confirmation result from a repository, retrying once after an API or timeout error,
 * and turns a ConfirmationRequiredException into an interactive step. When the repository demands
 * confirmation, the handler in the caller's coroutine context is asked to show the request. Its
 * status is then polled until the user enters a code or cancels, or a retry finishes. An entered
 * code is sent, the stored request is replayed through the confirmation API with the code in its
 * headers, and the JSON reply is parsed into ConfirmParams.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi


import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmFetchInteractor(
    val repository: ConfirmRepository,
    val gateway: MyIdGateway
) : BaseInteractor2(), ConfirmUseCase {

    override suspend fun requestConfirmation(status: String) = fetchConfirmation(status).data()

    private suspend fun fetchConfirmation(status: String): ConfirmParams {
        // Two attempts: network errors and timeouts of the first one are retried after
        // a 2 s delay that grows by a factor of 2, capped at 10 s
        var retryDelay = 2000L
        // Only the first call is wrapped. ApiException4 and SocketTimeoutException fall through to
        // the delay, while any other exception leaves at once.
        repeat(1) {
            try {
                return requestOnce(status)
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(retryDelay)
            retryDelay = (retryDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // The second attempt is not caught, so its exceptions reach the caller.
        return requestOnce(status)
    }

    private suspend fun requestOnce(status: String): ConfirmParams {
        return try {
            repository.requestConfirmation(ConfirmReq(status), null)
        } catch (e: ConfirmationRequiredException) {
            // An ConfirmationRequiredException starts the user confirmation flow instead of failing the call.
            awaitConfirmation(e)
        }
    }

    private suspend fun awaitConfirmation(e: ConfirmationRequiredException): ConfirmParams {
        // The caller must install the handler in the coroutine context. Without it, the
        // confirmation demand becomes an ErrorException that carries its error code and message.
        val session = coroutineContext[ConfirmationContext]?.handler
            ?: throw ErrorException(ErrorModel(e.errorCode, e.errorMessage))
        session.requestConfirmation(e.request)

        // Poll the confirmation state every 500 ms, at most 1800 times
        var attempt = 0
        // Only WAITING advances the counter, so the wait ends after about 1800 × 500 ms = 900 s,
        // roughly 15 minutes. Every other status returns or throws.
        while (attempt < 1800) {
            when (session.status) {
                ConfirmationStatus.WAITING -> {
                    delay(500L)
                    attempt++
                }
                ConfirmationStatus.CANCELED -> throw CanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val api = confirmationApi()
                    val code = session.confirmCode ?: throw IllegalStateException()
                    val isRetry = session.isRetry() ?: throw IllegalStateException()
                    e.request.headers["confirm-code"] = code
                    // A first submission sends "true" and a retry sends "false".
                    e.request.headers["Cache-Control"] = (!isRetry).toString()
                    val body = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val parser = Moshi.Builder().add(BigDecimalAdapter()).build()
                    val adapter = parser.adapter(ConfirmParams::class.java)
                    // The code is sent first, and only then is the stored request replayed with
                    // the code header and body.
                    api.sendCode(code, e.request.url)

                    val response = api.resend(
                        e.request.url,
                        e.request.requestId,
                        body,
                        e.request.headers
                    )
                    // A null reply body is parsed as "{}", and a null parse result throws
                    // IllegalStateException.
                    return adapter.fromJson(response.string() ?: "{}")
                        ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val result = session.result()
                    return Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(ConfirmParams::class.java)
                        .fromJson(result ?: "{}")
                        ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ErrorException(session.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        // When the wait runs out, the original ConfirmationRequiredException is rethrown unchanged.
        throw e
    }

}
