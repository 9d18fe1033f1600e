/*
 * Keeps a paged, id-deduplicated list of service merchants in a mutable cache and publishes it
 * through state flows. A caller fetches a page with fetchRemoteServices, which goes through
 * requestServices, and through confirmAndRepeat and parseServices when the server demands a
 * confirmation. The caller then passes the mapped entities to appendToServicesList or
 * updateServicesList, which merge them into cachedServices and emit the result. The page counter
 * moves only through nextPage and goes back to 1 in reset.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

abstract class ServiceMerchantRepository(
    private val serviceRepository: PaymentApi,
    private val sessionManager: LocalizationManager,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient) {

    // Flow to track loading state
    val loading = MutableStateFlow(false)
    // Flow to emit the services list
    private val servicesState = MutableStateFlow<List<ServiceMerchant>>(emptyList())
    /**
     * Compared against each fetched list's size in fetchRemoteServices, independently of the
     * pageSize argument sent to the server.
     */
    abstract val pageSize: Int

    var page = 1
        private set

    // Expose loading as a Flow
    val loadingFlow: StateFlow<Boolean> get() = loading.asStateFlow()
    val servicesFlow: StateFlow<List<ServiceMerchant>> get() = servicesState.asStateFlow()

    /**
     * Holds every merchant merged so far, including entries with id -11 that are dropped only from
     * the emitted list.
     */
    private val cachedServices = mutableListOf<ServiceMerchant>()

    val sessionKey: String
        get() = sessionManager.getConfig().getKey()

    suspend fun appendToServicesList(
        newServicesList: List<ServiceMerchant>,
        isPrioritySort: Boolean = true
    ) {
        // The first entity seen for an id is kept and later ones are ignored, e.g. appending ids
        // [3, 5] to a cache of [5, 7] adds only 3.
        newServicesList.forEach { newService ->
            if (cachedServices.none { it.id == newService.id }) {
                cachedServices.add(newService)
            }
        }

        val filteredServices = cachedServices.filter { it.id != -11L }

        // Emits a list built from the whole cache rather than just the new items, so subscribers
        // receive the full merged list each time.
        servicesState.emit(
            if (isPrioritySort) {
                filteredServices.sortedWith(PriorityComparator())
            } else {
                filteredServices
            }
        )
    }

    suspend fun refreshServices() {
        // Emits an empty list first; reset then clears the cache again, sets page to 1 and loading
        // to false.
        updateServicesList(emptyList())
        reset()
    }


    fun nextPage() {
        page += 1
    }

    fun reset() {
        page = 1
        cachedServices.clear()

        loading.value = false
    }

    suspend fun updateServicesList(
        newServicesList: List<ServiceMerchant>,
        isPrioritySort: Boolean = true
    ) {
        // Clearing first makes the new list replace what was cached instead of extending it.
        cachedServices.clear()
        appendToServicesList(newServicesList, isPrioritySort = isPrioritySort)
    }

    suspend fun fetchRemoteServices(
        currentPage: Int?,
        isAccordion: Boolean,
        query: String? = null,
        pageSize: Int
    ): List<ServiceMerchant> {
        // Two attempts: connection errors of the first one are retried after a growing delay,
        // the last attempt lets them propagate
        val maxAttempts = 2
        var currentDelay = 2000L
        var services: List<*>? = null
        // Runs maxAttempts - 1 times, so only the first request is guarded: a ApiException4 or
        // SocketTimeoutException there waits 2000 ms, and the request at the end is tried once
        // more with nothing caught.
        for (attempt in 0 until maxAttempts - 1) {
            try {
                services = requestServices(currentPage, isAccordion, query, pageSize)
                break
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(currentDelay)
            // Doubles the wait and caps it at 10000 ms; with two attempts, only the first 2000 ms
            // wait is ever used.
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // services is null only if the guarded request threw one of the two caught exceptions, so
        // the unguarded repeat runs only then.
        val result = services ?: requestServices(currentPage, isAccordion, query, pageSize)

        // Each item is cast to ServiceResponse, so elements of another type fail here with
        // ClassCastException.
        val list = result.map { item ->
            (item as ServiceResponse).parseToLocal(sessionKey, isAccordion)
        }

        // Uses the class's pageSize, not the argument: with pageSize 20, a page of 12 items sets
        // loading to true and a full page of 20 sets it to false.
        loading.value = list.size < this.pageSize
        return list
    }

    private suspend fun requestServices(
        currentPage: Int?,
        isAccordion: Boolean,
        query: String?,
        pageSize: Int
    ): List<*> =
        try {
            // A false isAccordion is sent as null rather than false.
            serviceRepository.getServices(
                payload = ServiceRequest(
                    page = currentPage,
                    pageSize = pageSize,
                    query = query,
                    sizeStatus = 7,
                    isAccordion = if (isAccordion) true else null
                )
            )
        } catch (e: ConfirmationRequiredException) {
            confirmAndRepeat(e)
        }

    // Asks the user for a confirmation code and polls the handler until it is entered or resolved
    private suspend fun confirmAndRepeat(exception: ConfirmationRequiredException): List<*> {
        // Without a ConfirmationContext handler, the failure reaches the caller as an
        // ApiResponseException with the original code and message.
        val handler = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(exception.code, exception.errorMessage))
        handler.requestConfirmation(exception.request)
        // While the status stays WAITING at 500 ms per poll, 1800 polls take 900 seconds before
        // the original exception is rethrown.
        repeat(1800) {
            when (handler.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val client = confirmationApi()
                    // Once the handler reports INPUTTED, both values must be set, or this throws
                    // IllegalStateException.
                    val confirmCode = handler.confirmCode ?: throw IllegalStateException()
                    val skipCache = handler.skipCache ?: throw IllegalStateException()
                    val request = exception.request
                    // Writes into the original request's header map, so the repeated post carries
                    // the code and the cache flag.
                    request.headers["confirm-code"] = confirmCode
                    // Becomes the string "false" when skipCache is true and "true" otherwise.
                    request.headers["Cache-Control"] = (!skipCache).toString()
                    val body = (request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    // The code is sent to confirm first; only then is the request repeated with
                    // its url and request id.
                    client.confirm(confirmCode, request.url)
                    val response = client.post(request.url, request.requestId, body, request.headers)
                    return parseServices(response.string())
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> return parseServices(handler.retryResponse)
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        throw exception
    }

    /**
     * Builds a new Moshi instance with BigDecimalAdapter on each call, and turns a null parse
     * result into IllegalStateException.
     */
    private fun parseServices(json: String?): List<*> =
        Moshi.Builder().add(BigDecimalAdapter()).build()
            .adapter<List<ServiceResponse>>(
                Types.newParameterizedType(List::class.java, ServiceResponse::class.java)
            )
            .fromJson(json ?: "{}") ?: throw IllegalStateException()

    companion object
}
