/*
 * Sends card-application add and remove calls through the gateway. When a call raises
 * ConfirmationRequiredException, it hands the stored request to the ConfirmationContext handler of
 * the calling coroutine and loops on that handler's status. The loop waits while the status is
 * pending, and stops on cancel, error or timeout. Once a code is entered, it re-sends the request
 * with the code attached. Both methods run the same steps and differ only in the response type
 * they decode and return.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import uz.click.evo.data.local.dao.CardApplicationTypeDao

import com.squareup.moshi.Moshi

import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import kotlin.coroutines.coroutineContext

// Save and delete calls for card applications. A call that needs confirmation is replayed
// once the user has confirmed it; the confirmation status is polled meanwhile.
class ItemSyncService(
    val gateway: CardAplApi,
    val cacheStore: CardApplicationTypeDao,
    val cacheStore2: CacheStore
) : BaseRepository(), LocalDataSource {

    /**
     * The result is only the success flag of the response; a call needing no confirmation returns
     * straight from the gateway.
     */
    override suspend fun saveRecord(data: AddCardApplicationRequest): Boolean {
        try {
            return gateway.addCard(data).success
        } catch (e: ConfirmationRequiredException) {
            // With no handler in the coroutine context, no confirmation can be gathered, so the
            // original error code and message go to throwError.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throwError(ApiError(e.code, e.errorMessage))
            // This must run before polling, since the loop only reads status that the handler
            // changes afterwards.
            handler.requestConfirmation(e.request)
            var attempt = 0
            // Polls every 500 ms, at most 1800 times
            while (true) {
                // 1800 polls of 500 ms give about 900 seconds, or 15 minutes, before the original
                // exception is rethrown.
                if (attempt >= 1800) {
                    throw e
                }
                // Every status other than WAITING leaves the loop by returning or throwing, so
                // attempt counts only waiting rounds.
                when (handler.status) {
                    ConfirmationStatus.WAITING -> {
                        delay(500L)
                        attempt++
                    }
                    ConfirmationStatus.CANCELED -> throwCanceled()
                    ConfirmationStatus.INPUTTED -> {
                        val api = uploadApi()
                        // A missing code or cache flag after INPUTTED is rejected instead of
                        // sending an incomplete request.
                        val code = handler.confirmCode ?: throwInvalidResponse()
                        val cacheDisabled = handler.cacheDisabled ?: throwInvalidResponse()
                        // The confirmation travels with the replayed request
                        e.request.headers["confirm-code"] = code
                        // The header holds the inverse of the flag as text: cacheDisabled true
                        // gives "false".
                        e.request.headers["Cache-Control"] = (!cacheDisabled).toString()
                        // A request with no stored body is sent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = mapper.adapterFor(CardApplicationTypeResponse::class.java)
                        // confirm runs with the code before the stored request is re-sent to the
                        // same URL under its original request id.
                        api.confirm(code, e.request.url)
                        val raw = api.send(e.request.url, e.request.requestId, body, e.request.headers).string()
                        // An empty reply is parsed as "{}"; a null parse result is rejected as
                        // invalid.
                        return (adapter.parse(raw ?: "{}") ?: throwInvalidResponse()).success
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // The handler already holds the reply of a retry, so that reply is decoded
                        // instead of sending again.
                        val parsed = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapterFor(CardApplicationTypeResponse::class.java)
                            .parse(handler.retryResponse ?: "{}")
                            ?: throwInvalidResponse()
                        return parsed.success
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throwError(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throwTimeout()
                }
            }
        }
    }

    /**
     * Same confirmation flow as saveRecord, but the whole PaymentResponse is returned instead of
     * its success flag.
     */
    override suspend fun deleteRecord(data: AddCardApplicationRequest): PaymentResponse {
        try {
            return gateway.removeCard(data)
        } catch (e: ConfirmationRequiredException) {
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throwError(ApiError(e.code, e.errorMessage))
            handler.requestConfirmation(e.request)
            var attempt = 0
            // Polls every 500 ms, at most 1800 times
            while (true) {
                if (attempt >= 1800) {
                    throw e
                }
                when (handler.status) {
                    ConfirmationStatus.WAITING -> {
                        delay(500L)
                        attempt++
                    }
                    ConfirmationStatus.CANCELED -> throwCanceled()
                    ConfirmationStatus.INPUTTED -> {
                        val api = uploadApi()
                        val code = handler.confirmCode ?: throwInvalidResponse()
                        val cacheDisabled = handler.cacheDisabled ?: throwInvalidResponse()
                        // The confirmation travels with the replayed request
                        e.request.headers["confirm-code"] = code
                        e.request.headers["Cache-Control"] = (!cacheDisabled).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = mapper.adapterFor(PaymentResponse::class.java)
                        api.confirm(code, e.request.url)
                        val raw = api.send(e.request.url, e.request.requestId, body, e.request.headers).string()
                        // Unlike saveRecord, the decoded object itself is the result.
                        return adapter.parse(raw ?: "{}") ?: throwInvalidResponse()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // The stored retry reply becomes the result without any network call.
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapterFor(PaymentResponse::class.java)
                            .parse(handler.retryResponse ?: "{}")
                            ?: throwInvalidResponse()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throwError(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throwTimeout()
                }
            }
        }
    }
}
