/*
 * Fetches the home image list from the remote service, turns each item into a cache entity and
 * passes the whole batch to the image cache; observeImages returns the cache's getScope result.
 * The fetch runs withConfirmation inside retryIO, so a confirmation prompt is handled within each
 * attempt, while connection errors around it are retried. withConfirmation takes a handler from
 * the coroutine context, starts the prompt and polls the handler's status. It then either resends
 * the request with the entered code or decodes a response the handler already holds.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.local.entity.myhome.MyHomeImageEntity
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class MyHomeImageLoader(
    private val service: HomeApi2,
    private val imageCache: SuspendableAction2,
    client: ConfirmationApi,
) : BaseRepository(client), HomeImageRepository {
    override fun observeImages(): SuspendCollector = imageCache.getScope()

    override suspend fun loadImages() {
        // With times = 2 there is one guarded attempt, a 2000 ms pause, then one unguarded
        // attempt, so maxDelay is never reached.
        val images = retryIO(times = 2, initialDelay = 2000L, maxDelay = 10000L, factor = 2.0) {
            withConfirmation<List<MyHomeImagesResponse>> { service.getImages() }
        }
        val entities = mutableListOf<MyHomeImageEntity>()
        images.forEach { image ->
            entities.add(
                MyHomeImageEntity(
                    image = image.image,
                    id = image.id
                )
            )
        }
        // The batch is passed in one call, even when the list is empty.
        imageCache.execute(entities)
    }

    // Connection failures and timeouts are retried with a growing delay; the last attempt is not guarded.
    private suspend inline fun <T> retryIO(
        times: Int,
        initialDelay: Long,
        maxDelay: Long,
        factor: Double,
        block: () -> T,
    ): T {
        var currentDelay = initialDelay
        // This makes times - 1 guarded attempts; for times of 1 or less only the final call runs.
        repeat(times - 1) {
            try {
                return block()
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            // Any other exception from block escapes at once, with no delay.
            delay(currentDelay)
            // For example 2000 grows to 4000, then 8000, then is capped at 10000.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return block()
    }

    // When the server asks for a confirmation, waits for the user's input and repeats the request with it.
    private suspend inline fun <reified T : Any> withConfirmation(request: () -> T): T {
        try {
            return request()
        } catch (e: ConfirmationRequiredException) {
            // With no ConfirmationContext in the coroutine, the server's code and message are
            // rethrown as an ApiResponseException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)
            // Polls the confirmation status every 500 ms
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val client = apiClient
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val isRemembered = handler.trusted ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The value is "true" when the user did not choose to be remembered.
                        e.request.headers["Cache-Control"] = (!isRemembered).toString()
                        // A missing body is sent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(T::class.java)
                        // The code is confirmed first, then the original request is resent with it
                        // in the headers.
                        confirmationApi().confirm(code, e.request.url)
                        val response = confirmationApi().resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        )
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(T::class.java)
                        return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    // A plain IOException is not among the types retryIO catches, so it ends
                    // loadImages.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // This is reached only after 1800 WAITING polls, about 15 minutes.
            throw e
        }
    }
}
