/*
 * Fetches ads for a key from the remote service and stores the result locally, where callers
 * observe it as a Flow. fetchAds makes up to two requests. When the server demands confirmation,
 * requestAds hands the request to a handler taken from the coroutine context. awaitConfirmation
 * then polls that handler's status until the user confirms, cancels or a retry settles. The
 * handler is shared state, and its status decides which path produces the AdsResponse.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.ads.AdsResponse

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import uz.click.evo.data.local.entity.AdsEntity
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class AdsLoadRepositoryImpl(
    private val api: AdsService,
    private val dataSource: AdsRepository,
) : BaseRepository(), AdsLoader {

    override suspend fun fetchAds(key: String) {
        // Two attempts; a lost connection or a timeout in the first one is retried after a back-off
        val response = run {
            var currentDelay = 2000L
            // Only one iteration runs, so a failed first attempt waits 2000 ms before the final
            // call. Any exception other than the two caught ones propagates at once.
            repeat(1) {
                try {
                    return@run requestAds(key)
                } catch (e: ApiException4) {
                    // retried after the delay below
                } catch (e: SocketTimeoutException) {
                    // retried after the delay below
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // This call is outside any try, so its exceptions reach the caller and nothing is
            // saved.
            requestAds(key)
        }
        val entity = AdsEntity.wrapFromAds(response, key)
        // The entity is stored under the same key that resolveAdsSource observes, so observers of
        // that key see the fetched ads.
        dataSource.saveAds(entity, key)
    }

    private suspend fun requestAds(key: String): AdsResponse {
        return try {
            api.loadAds(request = AdsRequest(key))
        } catch (exception: ConfirmationRequiredException) {
            // The confirmed or retried response then takes the place of the normal one.
            awaitConfirmation(exception)
        }
    }

    // Asks the handler from the coroutine context to confirm the request and polls its state
    private suspend fun awaitConfirmation(exception: ConfirmationRequiredException): AdsResponse {
        // Without a confirmation handler in the coroutine context, the error surfaces as
        // ApiResponseException carrying the server's code and message.
        val handler = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(exception.errorCode, exception.errorMessage))
        handler.requestConfirmation(exception.request)
        // While the status is WAITING, 1800 polls with 500 ms sleeps allow about 900 seconds.
        // After that, the original exception is rethrown.
        repeat(1800) {
            when (handler.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val confirmationApi = confirmationApi()
                    // Once the status is INPUTTED, both the code and the trusted flag must be set,
                    // or an IllegalStateException is thrown.
                    val code = handler.confirmCode ?: throw IllegalStateException()
                    val useCache = handler.trusted ?: throw IllegalStateException()
                    // The headers are written into the exception's request object itself, and that
                    // map is what resend sends.
                    exception.request.headers["confirm-code"] = code
                    // The flag is negated, so a trusted value of true sends "false".
                    exception.request.headers["Cache-Control"] = (!useCache).toString()
                    val body = (exception.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                    val adapter = moshi.adapter(AdsResponse::class.java)
                    // confirm runs before resend. The resend's raw body is parsed as AdsResponse,
                    // and a null parse ends in IllegalStateException.
                    confirmationApi.confirm(code, exception.request.url)
                    val result = confirmationApi.resend(
                        exception.request.url,
                        exception.request.requestId,
                        body,
                        exception.request.headers
                    )
                    return adapter.fromJson(result.string() ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    // The retried response arrives from the handler as JSON text, and null is
                    // parsed as "{}".
                    val json = handler.retryResponse
                    return Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(AdsResponse::class.java)
                        .fromJson(json ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        throw exception
    }

    /**
     * This reads only local storage, so new data appears only after fetchAds saves it.
     */
    override fun resolveAdsSource(value: String): Flow<AdsEntity?> {
        return dataSource.observeAds(value)
    }
}
