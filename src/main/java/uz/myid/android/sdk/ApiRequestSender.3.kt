/*
 * Fetches one page of favourites through FavoritesApi, retries once on an API error or socket
 * timeout, and handles a confirmation request by polling a dialog found in the coroutine context.
 * When the user enters a code, it confirms the code and resends the stored request, then parses
 * the returned JSON with Moshi. Every successful path fills response, which is then mapped to
 * Favourites entities and handed to the cache holder.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.math.BigDecimal
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Loads a page of favourites, retrying once after a network error and completing a
// confirmation-code request when the server asks for one, then maps and stores the result.
class ApiRequestSender(
    private val api: FavoritesApi,
    private val cache: CoroutineScopeHolder2,
) : BaseRepository(), RemoteDataSource {

    /**
     * The unchecked cast on the parsed JSON relies on the Moshi adapter being built for List of
     * GetFavouritesListResponse.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun loadPage(page: Int): List<Favourites> {
        var tries = 0
        // Only the first delay of 2000 ms is ever waited, because the second failure is rethrown
        // before the next delay.
        var currentDelay = 2000L
        // Counts polls, not seconds: 1800 polls of 500 ms each give about 15 minutes before the
        // original confirmation exception is rethrown.
        val limit = 60 * 30
        // Assigned on each path that reaches the break, so it is set before the mapping below
        // reads it.
        lateinit var response: List<GetFavouritesListResponse>
        do {
            try {
                try {
                    val favoritesListRequest = FavoritesListRequest(page)
                    response = api.getFavouritesList(favoritesListRequest)
                } catch (e: ConfirmationRequiredException) {
                    // Without a ConfirmationContext handler, the confirmation request becomes an
                    // ApiResponseException carrying the server's error code and message.
                    val dialog = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                    dialog.requestConfirmation(e.request)
                    var waited = 0
                    confirm@ while (true) {
                        // polls the dialog every 500 ms while the user has not answered yet
                        if (waited >= limit) throw e
                        // WAITING is the only status that keeps polling. Each other status either
                        // fills response and leaves the loop, or throws.
                        when (dialog.status) {
                            ConfirmationStatus.WAITING -> {
                                delay(500)
                                waited++
                            }
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val confirmApi = confirmationApi()
                                // INPUTTED without a code or a trusted flag is treated as an
                                // invalid dialog state.
                                val code = dialog.confirmCode ?: throw IllegalStateException()
                                val useCache = dialog.trusted ?: throw IllegalStateException()
                                e.request.headers["confirm-code"] = code
                                // The header value is the inverse of trusted, so a trusted device
                                // sends "false".
                                e.request.headers["Cache-Control"] = (!useCache).toString()
                                // A request stored without a body is resent as an empty JSON
                                // object.
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter<List<GetFavouritesListResponse>>(
                                        Types.newParameterizedType(List::class.java, GetFavouritesListResponse::class.java)
                                    )
                                // The code is confirmed first, and only then is the original
                                // request resent with the new headers.
                                confirmApi.confirm(code, e.request.url)
                                val responseBody = confirmApi.resend(
                                    e.request.url,
                                    e.request.requestId,
                                    body,
                                    e.request.headers
                                )
                                response = (adapter.fromJson(responseBody.string() ?: "{}")
                                    ?: throw IllegalStateException()) as List<GetFavouritesListResponse>
                                break@confirm
                            }
                            // The dialog has already repeated the request itself, so only its JSON
                            // reply is parsed here.
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = dialog.retryResponse
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter<List<GetFavouritesListResponse>>(
                                        Types.newParameterizedType(List::class.java, GetFavouritesListResponse::class.java)
                                    )
                                response = (adapter.fromJson(json ?: "{}")
                                    ?: throw IllegalStateException()) as List<GetFavouritesListResponse>
                                break@confirm
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(dialog.retryError)
                            // This plain IOException is not a SocketTimeoutException, so it skips
                            // the retry below and leaves loadPage.
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                }
                // Reached after a direct success or a completed confirmation, and ends the retry
                // loop.
                break
            } catch (e: ApiException4) {
                // Only ApiException4 and SocketTimeoutException are caught. The first one leads to
                // one more attempt, and anything else leaves loadPage at once.
                if (tries >= 1) throw e
            } catch (e: SocketTimeoutException) {
                if (tries >= 1) throw e
            }
            // back off before the last attempt
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            tries++
        } while (true)
        // When service is null, fixed defaults are used: category 0, zero limits, an empty name,
        // status 1, direct payment on, and the other flags off.
        val l = mutableListOf<Favourites>()
        response.forEach {
            l.add(
                Favourites(
                    it.id,
                    it.serviceId,
                    it.datetime,
                    it.name,
                    it.image,
                    it.value,
                    it.amount,
                    it.service?.cardTypes ?: mutableListOf(),
                    it.service?.categoryId ?: 0,
                    it.service?.maxLimit ?: BigDecimal.ZERO,
                    it.service?.minLimit ?: BigDecimal.ZERO,
                    it.service?.name ?: "",
                    it.service?.status ?: 1,
                    it.service?.directPayment ?: true,
                    it.service?.myHomePermission ?: false,
                    it.service?.maintenance ?: false
                )
            )
        }
        // Page 1 clears the stored entries before saving, so a fresh first load replaces them.
        // Later pages are saved without clearing.
        if (page == 1) {
            cache.clear()
        }
        cache.save(l)
        // Returns the same list instance that was passed to the cache.
        return l
    }

}
