package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import uz.click.sdui.data.network.ApiService

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * Ro'yxatni tarmoqdan yuklaydi, kerak bo'lsa foydalanuvchi tasdig'ini kutadi
 * va natijani mahalliy omborga yozadi.
 */
internal class CaptchaImageLoader(
    private val api: ApiService,
    private val entityStore: LocalEntityStore,
    private val coroutineScope: ScopeProvider,
) : BaseRepository(), CaptchaImageSource {

    // Fetch list from API and map to local entities keyed by current session.
    override suspend fun fetchEntities() {
        // Loads the list; when the server asks for confirmation, waits for the handler's answer.
        suspend fun requestItems(): List<*> {
            try {
                return api.fetchItems()
            } catch (e: ConfirmationRequiredException) {
                // Without a confirmation handler in the coroutine context, the server's error code
                // and message surface as an ApiResponseException instead.
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                handler.requestConfirmation(e.request)
                // Polls the handler state every 500 ms, at most 1800 times.
                repeat(1800) {
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val confirmationApi = confirmationApi()
                            // An INPUTTED state must come with both a code and a cache flag;
                            // either missing is an IllegalStateException.
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val cacheEnabled = handler.cacheEnabled() ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!cacheEnabled).toString()
                            // A request without a body is resent as an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<RemoteItem>>(Types.newParameterizedType(List::class.java, RemoteItem::class.java))
                            // The code is confirmed first, then the original request is repeated
                            // with the confirm-code header.
                            confirmationApi.confirm(code, e.request.url)
                            val response = confirmationApi.resend(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers,
                            )
                            return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val result = handler.retryResponse
                            return Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<RemoteItem>>(Types.newParameterizedType(List::class.java, RemoteItem::class.java))
                                .fromJson(result ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        // A retry timeout is reported as a plain IOException.
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Reached only after 1800 WAITING polls, roughly 900 s in all; the original
                // confirmation exception is then rethrown.
                throw e
            }
        }

        // Two attempts in total; a network failure on the first one waits before the last try.
        val items: List<*> = run {
            var currentDelay = 2000L
            // Only ApiException4 and SocketTimeoutException lead to the 2000 ms wait and one
            // more try; any other failure propagates at once.
            repeat(1) {
                try {
                    return@run requestItems()
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            requestItems()
        }

        // Every element must be a RemoteItem, or the cast throws before anything is stored.
        val list = items.map { (it as RemoteItem).toEntity(sessionKey, false) }
        entityStore.insertEntities(list, sessionKey, idl = false)
    }

}
