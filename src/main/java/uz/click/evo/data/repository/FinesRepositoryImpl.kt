/*
 * Keeps fines in sync between the fines API and local storage, and sends changes to fines to the
 * server. Fines from the server get the number and logo of the saved card with the same account
 * id, are stored through fineMapper, and their amount and card types are saved in prefsStorage,
 * which wrapFineData reads back to build each FinesDto. The dataSource flow emits the stored data
 * before the server data. setActive and sendPayload share one pattern: a request that may demand a
 * confirmation code is answered through the ConfirmationContext handler, polled until the user
 * acts, then resent, with one retry after a back-off on ApiException4 or socket timeouts.
 */
package uz.click.evo.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import uz.click.evo.data.local.entity.FineData
import uz.click.evo.data.local.pref.store.FinesStorage
import uz.click.evo.data.remote.request.fines.AddFineRequest
import uz.click.evo.data.remote.request.fines.EditFineDataRequest
import uz.click.evo.data.remote.request.fines.UpdateStateFineRequest
import uz.click.evo.data.remote.response.fines.FinesResponse
import uz.click.evo.data.remote.response.fines.StateFineResponse
import uz.click.evo.data.local.dto.fines.FinesDto
import uz.myid.android.sdk.BaseRepository
import uz.myid.android.sdk.ConfirmationApi
import uz.myid.android.sdk.FineDataDao
import uz.myid.android.sdk.FinesApi
import uz.myid.android.sdk.SyncApi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import uz.myid.android.sdk.ApiException4
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.ConfirmationCanceledException
import uz.myid.android.sdk.ConfirmationContext
import uz.myid.android.sdk.ConfirmationRequiredException
import uz.myid.android.sdk.ConfirmationStatus
import uz.myid.android.sdk.ErrorInfo2
import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

/**
 * confirmationApi goes only to BaseRepository; the confirmation branches below reach it through
 * confirmationApi(), which they call only once a code has been entered.
 */
class FinesRepositoryImpl(
    private val finesApi: FinesApi,
    internal val fineMapper: FineDataDao,
    private val cardsRepository: CardsRepository,
    private val prefsStorage: FinesStorage,
    confirmationApi: ConfirmationApi? = null
) : BaseRepository(confirmationApi), SyncApi {

    /**
     * Reads back the amount and card-types JSON that loadFines saved; a null or empty string gives
     * an empty list, and anything else is parsed by Gson as a list of strings.
     */
    internal fun wrapFineData(fineData: List<FineData>): FinesDto {
        val amount = prefsStorage.amount
        val cardTypesJson = prefsStorage.cardTypes
        // The anonymous TypeToken subclass keeps the List<String> element type, which erasure
        // would otherwise lose at runtime.
        val listType = object : TypeToken<List<String>>() {}.type
        val cardTypes: List<String> = if (cardTypesJson.isNullOrEmpty()) emptyList() else Gson().fromJson(cardTypesJson, listType)
        return FinesDto(fineData, cardTypes, amount)
    }

    // Stores the response locally and, when a live scope is given, emits the wrapped result to it
    private suspend fun loadFines(response: FinesResponse, scope: ProducerScope<ResourceFines>? = null) {
        val resAmount = response.amount
        // Card types are kept as a Gson JSON string, the same form wrapFineData parses back.
        val resCardTypes = Gson().toJson(response.cardTypes)
        // Preferences are written before the fines are stored and emitted, so the wrapFineData
        // call at the end reads these fresh values.
        prefsStorage.amount = resAmount
        prefsStorage.cardTypes = resCardTypes

        // Load saved cards to associate with fines
        val cards = cardsRepository.getCardsFlow().first()

        // Each fine takes its card number and mini logo from the first saved card with the same
        // accountId; with no match both stay null, e.g. a fine for account 7 when only account 5
        // is saved.
        val fines = response.fines.map { item ->
            val card = cards.find { it.accountId == item.accountId }
            FineData(
                item.id,
                item.finePhoneNumber,
                item.fineLicensePlate,
                item.finePassport,
                item.expireData,
                item.status,
                item.statusNote,
                item.accountId,
                card?.cardNumber,
                card?.cardTypeMiniLogo
            )
        }
        // Storing happens before the scope check, so fines are persisted even when scope is null
        // or no longer active.
        fineMapper.store(fines)

        if (scope == null || !scope.isActive) return

        // The emitted data is tagged REMOTE so collectors can tell it from the stored data.
        scope.send(ResourceFines(wrapFineData(fines), FinesSourceStatus.REMOTE))
    }

    override suspend fun setActive(cardToken: Long, isActive: Boolean): StateFineResponse {
        // Sends the request; a confirmation demand is answered through the session in the coroutine context
        suspend fun send(): StateFineResponse {
            try {
                return finesApi.updateState(request = UpdateStateFineRequest(cardToken, isActive))
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmationContext in the caller's coroutine context the demand
                // cannot be answered, so it becomes an ApiResponseException carrying the server's
                // error code and message.
                val session = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                session.requestConfirmation(e.request)
                // Polls the confirmation state every 500 ms
                repeat(1800) {
                    // 1800 polls of 500 ms bound the wait to 900 s (15 min); only WAITING sleeps,
                    // every other status returns or throws at once, and if the user never acts the
                    // original ConfirmationRequiredException is rethrown.
                    when (session.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val confirmApi = confirmationApi()
                            val code = session.confirmCode ?: throw IllegalStateException()
                            val saveDevice = session.trusted ?: throw IllegalStateException()
                            // The pending request's header map is changed in place: the code goes
                            // in confirm-code and Cache-Control gets the negated trusted flag, so
                            // trusted = true sends "false".
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!saveDevice).toString()
                            // A missing body is sent as an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val jsonMapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                            val converter = jsonMapper.adapter(StateFineResponse::class.java)
                            val url = e.request.url
                            // The code is confirmed first; only then is the original request
                            // resent with its request id and the updated headers, and that reply
                            // is parsed into StateFineResponse.
                            confirmApi.confirm(code, url)
                            val responseBody = confirmApi.resend(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers
                            )
                            // A null body string is parsed as "{}"; a null result from Moshi
                            // becomes IllegalStateException.
                            return converter.fromJson(responseBody.string() ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            // In this state the confirmation layer has already retried the request
                            // and left the JSON reply in retryResponse, so it is only parsed.
                            val json = session.retryResponse
                            val converter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(StateFineResponse::class.java)
                            return converter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        // Two attempts with exponential back-off; only the first one swallows network failures
        suspend fun sendWithRetry(): StateFineResponse {
            // repeat(1) runs one guarded attempt: success returns from sendWithRetry directly,
            // while ApiException4 or SocketTimeoutException waits 2000 ms before the final
            // unguarded send, whose errors reach the caller.
            var currentDelay = 2000L
            repeat(1) {
                try {
                    return send()
                } catch (e: ApiException4) {
                    // retried after the back-off below
                } catch (e: SocketTimeoutException) {
                    // retried after the back-off below
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            return send()
        }

        val response = sendWithRetry()
        // The local status changes only after the server answered; any exception above leaves the
        // stored fine as it was.
        fineMapper.updateStatus(cardToken, response.status)
        return response
    }

    override suspend fun sendPayload(
        accountId: Long,
        phone: String,
        licensePlate: String,
        passport: String,
    ) {
        // Sends the request; when the server asks for a confirmation code, waits for the
        // listener from the coroutine context and resends the request with the entered code.
        suspend fun sendRequest() {
            try {
                finesApi.addFine(request = AddFineRequest(accountId, phone, licensePlate, passport))
                return
            } catch (error: ConfirmationRequiredException) {
                // Same rule as in setActive: with no ConfirmationContext the demand turns into an
                // ApiResponseException with the server's code and message.
                val listener = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(error.errorCode, error.errorMessage))
                listener.requestConfirmation(error.request)
                // At most 1800 × 500 ms of WAITING, then the original exception is rethrown.
                for (attempt in 0 until 1800) {
                    when (listener.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val confirmApi = confirmationApi()
                            val code = listener.confirmCode ?: throw IllegalStateException()
                            val cached = listener.trusted ?: throw IllegalStateException()
                            // headers is the same map as error.request.headers, so both puts land
                            // in the request that is resent.
                            val headers = error.request.headers
                            headers.put("confirm-code", code)
                            error.request.headers.put("Cache-Control", (!cached).toString())
                            val body = (error.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(ApiResponse::class.java)
                            confirmApi.confirm(code, error.request.url)
                            val responseBody = confirmApi.resend(
                                error.request.url,
                                error.request.requestId,
                                body,
                                error.request.headers,
                            )
                            // The parsed ApiResponse is discarded; parsing only makes a null
                            // result fail with IllegalStateException.
                            adapter.fromJson(responseBody.string() ?: "{}")
                                ?: throw IllegalStateException()
                            return
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = listener.retryResponse
                            Moshi.Builder().add(BigDecimalAdapter()).build().adapter(ApiResponse::class.java)
                                .fromJson(json ?: "{}")
                                ?: throw IllegalStateException()
                            return
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(listener.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw error
            }
        }

        // Retries on connection failures with exponential backoff
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        // times - 1 gives one guarded attempt, and its return on success leaves sendPayload itself
        // because repeat is inline. On ApiException4 or SocketTimeoutException it waits 2000 ms,
        // raises the delay to 4000 ms (cap 10000), and return@repeat ends the loop, so the call
        // below makes the second and last attempt. Other exceptions, such as a canceled
        // confirmation, are not retried.
        repeat(times - 1) {
            try {
                sendRequest()
            } catch (e: ApiException4) {
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
                return@repeat
            } catch (e: SocketTimeoutException) {
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
                return@repeat
            }
            return
        }
        sendRequest()
    }

    /**
     * Sent once, with no retry, confirmation handling or local update.
     */
    override suspend fun sendPaymentRequest(fineId: Long, accountId: Long, licensePlate: String, passport: String) {
        finesApi.editFineData(request = EditFineDataRequest(fineId, accountId, licensePlate, passport))
    }

    // The stored fines first (FetchFinesContinuation2), then the server's, which are stored too.
    override val dataSource: Flow<ResourceFines>
        get() = channelFlow {
            // It receives this repository and the producer scope; getFines is called only after it
            // returns.
            FetchFinesContinuation2(this@FinesRepositoryImpl, this).invoke(this)
            // loadFines stores the server fines and sends them into this channelFlow; an exception
            // from getFines ends the flow with that error after the stored data was emitted.
            loadFines(finesApi.getFines(), this)
        }
}
