package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Sends the deleteRecord request, retries it on network failures and, when the server asks
// for a confirmation code, waits for the user's input and repeats the request with it.
class ApiRequestSender(private val api: FavoritesApi,
                       private val cache: CoroutineScopeHolder2,
                       ) : BaseRepository(), RemoteDataSource{

    override suspend fun deleteRecord(favouriteId: Long): Any? {
        // Two attempts in total: 2000 ms before the second one, growing by a factor of 2 up to 10000 ms.
        var currentDelay = 2000L
        // This body runs once, and only the two connectivity exceptions lead to a retry; any other
        // failure propagates at once.
        repeat(2 - 1) {
            try {
                return requestRemoval(favouriteId).data
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // The last attempt sits outside the loop so that its failure reaches the caller.
        return requestRemoval(favouriteId).data
    }

    private suspend fun requestRemoval(favouriteId: Long): ApiResponse {
        return try {
            api.removeFromFavourite(RemoveFavouriteRequest(favouriteId, 7))
        } catch (e: ApiException4) {
            awaitConfirmation(e)
        }
    }

    private suspend fun awaitConfirmation(e: ApiException4): ApiResponse {
        // Without a ConfirmationElement in the coroutine context, no prompt is shown and the
        // server's code and title are reported as ApiResponseException.
        val handler = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(e.code, e.title))
        handler.requestConfirmation(e.request)

        // Polls the confirmation state every 500 ms, at most 1800 times.
        var attempt = 0
        while (true) {
            // 1800 polls at 500 ms each allow about 900 s (15 minutes) of waiting before the
            // original exception is rethrown.
            if (attempt >= 1800) {
                throw e
            }
            when (handler.status) {
                ConfirmationStatus.WAITING -> {
                    delay(500L)
                    attempt++
                }
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val confirmApi = confirmationApi()
                    // An INPUTTED status requires both code and useCache to be set.
                    val code = handler.confirmCode ?: throw IllegalStateException()
                    val useCache = handler.trusted ?: throw IllegalStateException()
                    val headers = e.request.headers
                    headers["confirm-code"] = code
                    e.request.headers["Cache-Control"] = (!useCache).toString()
                    val body = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                    val adapter = moshi.adapter(ApiResponse::class.java)
                    val url = e.request.url
                    // The code is confirmed first, and then the original request is resent with
                    // it.
                    confirmApi.confirm(code, url)
                    val response = confirmApi.resend(e.request.url, e.request.requestId, body, e.request.headers)
                    // An empty response body is parsed as "{}".
                    return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val json = handler.successJson
                    return Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(ApiResponse::class.java)
                        .fromJson(json ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
    }}
