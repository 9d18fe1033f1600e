/*
 * Loads an ads response through AdsService and handles a server demand for user confirmation
 * before the response is accepted. sendConfirmedRequest calls requestWithConfirmation at most
 * twice. It retries only on ApiException4 or SocketTimeoutException, and returns the data only
 * when the ApiResult reports success. When fetch throws ConfirmationRequiredException,
 * requestWithConfirmation passes the request to a handler taken from the coroutine context and
 * polls its status. It then resends the request with the entered code, parses a stored retry
 * response, or throws. Every JSON result is decoded into ApiResult by Moshi with
 * BigDecimalAdapter.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import uz.click.evo.data.remote.response.ads.AdsResponse

import com.squareup.moshi.Moshi

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

internal class AdsLoadRepositoryImpl(
    private val api: AdsService,
    private val adsRepository: AdsRepository
) : BaseRepository(), AdsLoader {

    override suspend fun sendConfirmedRequest(): AdsResponse? {
        // Two attempts: a network error or a timeout of the first one is retried after a delay.
        var currentDelay = 2000L
        // The run block lets return@run exit with the first result. If that attempt throws a
        // caught exception, it waits and makes the second call after repeat, whose exceptions
        // reach the caller.
        val result: ApiResult = run {
            repeat(1) {
                try {
                    return@run requestWithConfirmation()
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                // The first wait is 2000 ms.
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            requestWithConfirmation()
        }
        // A failed result gives null instead of throwing.
        return if (result.isSuccess()) {
            result.data() as AdsResponse?
        } else {
            null
        }
    }

    // Sends the request; when the server asks for a confirmation, waits for the user's answer
    // and sends the request again with the confirmation code.
    private suspend fun requestWithConfirmation(): ApiResult {
        return try {
            api.fetch()
        } catch (e: ConfirmationRequiredException) {
            // With no ConfirmationContext in the calling coroutine, no one can be asked, so the
            // server's code and message are rethrown as ApiResponseException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
            handler.requestConfirmation(e.request)
            // Polls the confirmation state every 500 ms, at most 1800 times.
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val confirmApi = confirmApi
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val rememberChoice = handler.trusted ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header is the inverse of trusted: "false" when the user chose to be
                        // remembered, "true" otherwise.
                        e.request.headers["Cache-Control"] = (!rememberChoice).toString()
                        // A missing body is sent as an empty JSON object.
                        val body = (e.request.bodyJson ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = mapper.adapter(ApiResult::class.java)
                        // confirm runs before execute, which resends the request with its id, body
                        // and the headers set above.
                        confirmApi.confirm(code, e.request.url)
                        val response = confirmApi.execute(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        )
                        // A null body is parsed as "{}", and a null parse result becomes
                        // IllegalStateException.
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(ApiResult::class.java)
                        return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    // retryError must be set in this state, or !! throws NullPointerException.
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached after 1800 polls of 500 ms, about 15 minutes, while the status is still
            // WAITING.
            throw e
        }
    }

}
