/*
 * Refreshes a locally stored menu from the remote service and fetches notifications. refreshMenu
 * makes up to two fetch attempts. When the server demands a confirmation code, it hands the
 * request to a handler taken from the coroutine context and polls that handler's status. After a
 * code is entered, it resends the request with extra headers and parses the reply as a list of
 * menu items. The items are then mapped with the auth token and saved through menuSource, while
 * getNotifications is a single call with no retry.
 */
package uz.myid.android.sdk


import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class ConfirmCodeRepository4(
    private val remote: ConfirmRemote,
    private val menuSource: MenuSource,
    private val configProvider: ConfigProvider2,
    private val stateStore: StateStore,
    private val dispatchers: DispatcherProvider,
) : BaseRepository(), FeedbackApi


{
    @Suppress("UNCHECKED_CAST")
    override suspend fun refreshMenu() {
        // times counts every attempt including the final one, so with 2 there is exactly one
        // retried attempt followed by one final attempt.
        val times = 2
        val maxDelay = 10000L
        // After each retried attempt currentDelay is multiplied by factor and capped at maxDelay,
        // for example 2000 ms, then 4000, 8000 and 10000 if times were raised.
        val factor = 2.0
        // Network failures of every attempt but the last are retried with a growing delay
        val items: List<MenuItemDto> = run retry@{
            var currentDelay = 2000L
            repeat(times - 1) {
                try {
                    return@retry try {
                        remote.fetchMenu()
                    } catch (e: ConfirmationRequiredException) {
                        // Without a ConfirmationContext in the calling coroutine there is no one
                        // to enter a code, so the demand becomes an ApiResponseException carrying
                        // the server's error code and message.
                        val handler = coroutineContext[ConfirmationContext]?.handler
                            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                        handler.requestConfirmation(e.request)
                        // Poll the confirmation state every 500 ms
                        repeat(1800) {
                            when (handler.status) {
                                ConfirmationStatus.WAITING -> delay(500L)
                                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    // The handler must have set both confirmCode and trusted
                                    // before reporting INPUTTED; if either is missing, an
                                    // IllegalStateException is thrown.
                                    val service = confirmService()
                                    val code = handler.confirmCode ?: throw IllegalStateException()
                                    val saveDevice = handler.trusted ?: throw IllegalStateException()
                                    e.request.headers["confirm-code"] = code
                                    // Cache-Control carries the inverse of trusted: a device the
                                    // user chose to save sends "false", any other sends "true".
                                    e.request.headers["Cache-Control"] = (!saveDevice).toString()
                                    // A request with no stored body is resent with an empty JSON
                                    // object.
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter<List<MenuItemDto>>(Types.newParameterizedType(List::class.java, MenuItemDto::class.java))
                                    // The code is sent first, then the original request is
                                    // replayed with the confirm-code header, and its reply is
                                    // decoded with a List<MenuItemDto> adapter that includes
                                    // BigDecimalAdapter.
                                    service.sendCode(code, e.request.url)
                                    val response = service.execute(
                                        e.request.url, e.request.requestId, body, e.request.headers
                                    )
                                    return@retry (adapter.fromJson(response.string() ?: "{}")
                                        ?: throw IllegalStateException()) as List<MenuItemDto>
                                }
                                // The handler may already hold the result of its own retry after a
                                // wrong code; that JSON is parsed directly without a new request.
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    val json = handler.retryResponse
                                    return@retry (Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter<List<MenuItemDto>>(Types.newParameterizedType(List::class.java, MenuItemDto::class.java)).fromJson(json ?: "{}")
                                        ?: throw IllegalStateException()) as List<MenuItemDto>
                                }
                                // The !! requires retryError to be set whenever this status is
                                // reported; otherwise a NullPointerException is thrown.
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                                // This plain IOException is not caught by the retry clauses, which
                                // only take ApiException4 and SocketTimeoutException, so it
                                // reaches the caller at once.
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        // Reached only when all 1800 polls saw WAITING.
                        throw e
                    }
                } catch (e: ApiException4) {
                    // retried after the delay below
                } catch (e: SocketTimeoutException) {
                    // retried after the delay below
                }
                // Runs only after a caught failure, because a successful fetch leaves the block
                // through return@retry.
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
            // Last attempt: failures are passed on to the caller
            try {
                // Confirmation is handled the same way as above, but every exception from this
                // attempt propagates to the caller of refreshMenu.
                remote.fetchMenu()
            } catch (e: ConfirmationRequiredException) {
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                handler.requestConfirmation(e.request)
                // Poll the confirmation state every 500 ms
                repeat(1800) {
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val service = confirmService()
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val saveDevice = handler.trusted ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!saveDevice).toString()
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<MenuItemDto>>(Types.newParameterizedType(List::class.java, MenuItemDto::class.java))
                            service.sendCode(code, e.request.url)
                            val response = service.execute(
                                e.request.url, e.request.requestId, body, e.request.headers
                            )
                            return@retry (adapter.fromJson(response.string() ?: "{}")
                                ?: throw IllegalStateException()) as List<MenuItemDto>
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = handler.retryResponse
                            return@retry (Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<MenuItemDto>>(Types.newParameterizedType(List::class.java, MenuItemDto::class.java)).fromJson(json ?: "{}")
                                ?: throw IllegalStateException()) as List<MenuItemDto>
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }
        // Each mapped entity receives the value of getAuthToken(), and saveMenu is given a token
        // from a second call alongside the list.
        val entities = items.map { it.toEntity(getAuthToken()) }
        menuSource.saveMenu(getAuthToken(), entities)
    }

    // withMenu is passed unchanged, null included, inside a WeakRequest, and failures of the
    // remote call are not caught here.
    override suspend fun getNotifications(withMenu: String?): ApiResponse2 {
        // Call the API to fetch notifications
        val response = remote.fetchNotifications(WeakRequest(withMenu))
        // Return the response as a structured data transfer object (DTO)
        return response.toDto()
    }
}
