/*
 * Fetches a confirm status response, retrying once and handling server-demanded confirmation by
 * polling a session taken from the caller's coroutine context, then decodes the body and stores
 * its integer fields as event counters. fetchConfirmStatus runs statusPoller.refresh, then
 * requestWithRetry, which calls requestWithConfirmation; that call switches to confirmRequest when
 * the client throws ConfirmationRequiredException. parseResponse decodes the JSON with Moshi and
 * passes the same text to saveEventCounts, which writes through eventCountDao. The confirmation
 * path works only when a ConfirmationContext element is present in the coroutine context.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay


import com.squareup.moshi.Moshi

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.net.SocketTimeoutException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject
import uz.click.evo.data.local.entity.EventCountEntity
import kotlin.coroutines.coroutineContext

class ConfirmCodeRepository3(
    @JvmField val apiClient: ApiClient2,
    @JvmField val eventCountDao: EventCountDao,
    @JvmField val statusPoller: NotificationRepository,
    @JvmField val jsonMapper: Moshi,
    uploadApi: ConfirmationApi
) : BaseRepository(uploadApi), ConfirmCodeApi {

    override suspend fun fetchConfirmStatus(): ConfirmResponse {
        // The poller refresh is awaited before any status request is sent.
        statusPoller.refresh()
        return parseResponse(requestWithRetry())
    }

    private suspend fun requestWithRetry(): ResponseBody {
        var attempt = 0
        val maxAttempts = 2
        var delayMs = 2_000L
        // With maxAttempts of 2 the loop runs once, so there are two requests in all: one whose
        // ApiException4 or SocketTimeoutException is swallowed, then a final one after a 2,000
        // ms pause.
        while (attempt < maxAttempts - 1) {
            try {
                return requestWithConfirmation()
            } catch (error: ApiException4) {
                // Network errors are retried after a growing delay
            } catch (error: SocketTimeoutException) {
            }
            delay(delayMs)
            // Doubles the pause with a 10,000 ms cap, for example 2,000 to 4,000.
            delayMs = (delayMs * 2.0).toLong().coerceAtMost(10_000L)
            attempt++
        }
        // The last attempt lets network errors through
        return requestWithConfirmation()
    }

    private suspend fun requestWithConfirmation(): ResponseBody {
        // An ConfirmationRequiredException goes through the confirmation flow instead of reaching the caller.
        return try {
            apiClient.requestStatus()
        } catch (error: ConfirmationRequiredException) {
            confirmRequest(error)
        }
    }

    private suspend fun confirmRequest(error: ConfirmationRequiredException): ResponseBody {
        // Without a confirmation session in the coroutine context, the request cannot be
        // confirmed, so it fails with the server's code and description.
        val session = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(error.code, error.description))
        session.requestConfirmation(error.request)
        // Polls the confirmation session every 500 ms
        repeat(1800) {
            when (session.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val api = confirmationApi()
                    val code = session.confirmCode ?: throw IllegalStateException()
                    val remember = session.trusted ?: throw IllegalStateException()
                    val headers = error.request.headers
                    // The headers map is mutated in place, so the resent request carries the
                    // entered code.
                    headers["confirm-code"] = code
                    // Cache-Control is the inverse of trusted: a remembered code sends "false" and
                    // an unremembered one sends "true".
                    error.request.headers["Cache-Control"] = (!remember).toString()
                    val body = (error.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                    // The code is confirmed first, then the original request is resent with its
                    // body, or "{}" when it had none.
                    api.confirm(code, error.request.url)
                    val response = api.resend(
                        error.request.url,
                        error.request.requestId,
                        body,
                        error.request.headers
                    )
                    // A null response text becomes an empty JSON object, so parseResponse still
                    // gets a decodable body.
                    return (response.string() ?: "{}").toResponseBody(mediaType)
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    // A retry already made elsewhere supplies the body directly, with "{}"
                    // standing in for a missing response.
                    val json = session.retryResponse
                    return (json ?: "{}")
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                }
                // This status requires retryError to be set; a null value fails with a
                // NullPointerException.
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        // When polling runs out, the original ConfirmationRequiredException is rethrown.
        throw error
    }

    override fun getEventFlow(): EventCountFlow = eventCountDao.eventFlow

    @Throws(JSONException::class)
    suspend fun saveEventCounts(eventsJson: String) {
        // Malformed JSON throws JSONException here before anything is saved.
        val jsonObject = JSONObject(eventsJson)
        val events = buildList {
            jsonObject.keys().forEach { key ->
                // Only integer values are stored as event counters
                if (jsonObject.get(key) is Int) {
                    try {
                        add(EventCountEntity(key, jsonObject.get(key) as Int))
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // An empty list is still passed on when no field qualifies.
        eventCountDao.saveEventCounts(events)
    }

    private suspend fun parseResponse(response: ResponseBody): ConfirmResponse {
        // The OkHttp body can be read only once, so its text is kept and reused for both decoding
        // and saving.
        val json = response.string()
        var result: ConfirmResponse? = null
        if (json.isNotEmpty()) {
            val type: ParameterizedType = parameterizedTypeOf(ConfirmResponse::class.java)
            val adapter: JsonConverter<ConfirmResponse> = jsonMapper.typeAdapter(type)
            result = adapter.fromJson(json)
            saveEventCounts(json)
        }
        // An empty body, or JSON that decodes to null, yields a default ConfirmResponse, and an
        // empty body saves no counters.
        return result ?: ConfirmResponse()
    }
}
