/*
 * Loads a background image through the home API and stores it in the preference store, retrying
 * once after a network failure. When the API demands confirmation, fetchImage asks a handler from
 * the coroutine context for it, polls the handler's status, and then either replays the request
 * with the confirm code or uses the handler's result. The flow and imageFlow properties expose the
 * observed data, keyed by the current session key and the stored setting.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException

import kotlin.coroutines.coroutineContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class CaptchaImageLoader(
    val homeApi: HomeApi2,
    val dao: BagDao,
    val persistableBundle: LocalizationManager,
    val context: PreferenceStore3,
    uploadApi: ConfirmationApi
) : BaseRepository(uploadApi), CaptchaImageSource {
    override val flow: ImageStream
        get() = dao.observe(sessionKey).retryFlow()
    override val imageFlow: ImageStream
        get() = context.observeSetting92()
    val sessionKey: String
        get() = persistableBundle.getConfig().key
    override suspend fun loadImage() {
        // With times = 2 there is one guarded attempt: after a failure it waits 2000 ms and
        // backoff grows to 4000 ms, under the 10000 ms cap, but no later guarded attempt uses it.
        val times = 2
        val maxDelay = 10000L
        val multiplier = 2.0
        var backoff = 2000L
        // Network failures are retried with exponential backoff; the last attempt is not guarded.
        val sessionResponse = run {
            repeat(times - 1) {
                try {
                    return@run fetchImage()
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                // The delay runs only after a caught failure, because a successful attempt returns
                // from run at once.
                delay(backoff)
                backoff = (backoff * multiplier).toLong().coerceAtMost(maxDelay)
            }
            // Any exception from this last attempt reaches the caller, and nothing is saved.
            fetchImage()
        }
        context.saveImage(sessionResponse.image)
    }

    private suspend fun fetchImage(): BackgroundImageResponse {
        try {
            return homeApi.getImages()
        } catch (e: ConfirmationRequiredException) {
            // Confirmation is possible only when the coroutine context carries a
            // ConfirmationHandlerProvider. Otherwise the error becomes an ApiResponseException at
            // once.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            // Confirmation is requested before polling begins, so the first status read follows
            // the request.
            handler.requestConfirmation(e.request)
            // Poll the confirmation status every 500 ms, up to 1800 times.
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> {
                        delay(500L)
                    }

                    ConfirmationStatus.CANCELED -> {
                        throw ConfirmationCanceledException()
                    }

                    ConfirmationStatus.INPUTTED -> {
                        val api = uploadApi()
                        // A null confirm code or cache flag at this point becomes an
                        // IllegalStateException.
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val cacheEnabled = handler.isCacheEnabled() ?: throw IllegalStateException()
                        // The original request's headers are changed in place, and Cache-Control
                        // holds the negated flag as text, for example "false" when caching is
                        // enabled.
                        e.request.headers["confirm-code"] = code
                        e.request.headers["Cache-Control"] = (!cacheEnabled).toString()
                        // A missing body is sent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(BackgroundImageResponse::class.java)
                        // The code is confirmed before the request is replayed with execute.
                        api.confirm(code, e.request.url)
                        val response = api.execute(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        )
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }

                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // No request is made here, because the handler already holds the success
                        // JSON.
                        val json = handler.successJson()
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(BackgroundImageResponse::class.java)
                            .fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }

                    ConfirmationStatus.WRONG_RETRY_ERROR -> {
                        // retryError is asserted to be non-null for this status.
                        throw ApiResponseException(handler.retryError!!)
                    }

                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                        // A plain IOException is not among the exceptions caught in loadImage, so
                        // it ends the load.
                        throw IOException()
                    }
                }
            }
            // Polling stops only when the status leaves WAITING. After 1800 × 500 ms, about 900 s,
            // the original ConfirmationRequiredException is rethrown.
            throw e
        }
    }
}
