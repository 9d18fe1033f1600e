package uz.click.evo.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import uz.click.evo.data.local.entity.FineData
import uz.myid.android.sdk.AmountValue
import uz.myid.android.sdk.BaseRepository
import uz.myid.android.sdk.BaseRepositoryDependencies

import uz.myid.android.sdk.DataSource
import uz.myid.android.sdk.FineBundle
import uz.click.evo.data.local.entity.smp.mapper.FineMapper
import uz.myid.android.sdk.FinesApi
import uz.myid.android.sdk.FinesEvent
import uz.myid.android.sdk.FinesResponse
import uz.myid.android.sdk.SyncApi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.ConfirmationCanceledException
import uz.myid.android.sdk.ConfirmationProvider
import uz.myid.android.sdk.ConfirmationRequiredException
import uz.myid.android.sdk.ErrorInfo
import uz.myid.android.sdk.FineStateRequest
import uz.myid.android.sdk.JsonMapper
import uz.myid.android.sdk.NetworkUnavailableException
import uz.myid.android.sdk.PollStatus
import uz.myid.android.sdk.StateFineResponse

class FinesRepositoryImpl(
    private val finesApi: FinesApi,
    private val fineMapper: FineMapper,
    private val cardsRepository: CardsRepository,
    private val prefsStorage: AmountValue,
    dependencies: BaseRepositoryDependencies
) : BaseRepository(dependencies), SyncApi {

    private fun wrapFineData(fineData: List<FineData>): FineBundle {
        val amount = prefsStorage.amount
        val cardTypesJson = prefsStorage.currency
        val listType = object : TypeToken<List<String>>() {}.type
        // Card types are kept as a JSON string in the currency slot; a null or empty value gives
        // an empty list instead of parsing.
        val cardTypes: List<String> = if (cardTypesJson.isNullOrEmpty()) emptyList() else Gson().fromJson(cardTypesJson, listType)
        return FineBundle(fineData, cardTypes, amount)
    }

    // Stores the response locally and, when a live scope is given, emits the wrapped result to it
    private suspend fun loadFines(response: FinesResponse, scope: ProducerScope<FinesEvent>? = null) {
        val resAmount = response.getAmount()
        val resCardTypes = Gson().toJson(response.getCardTypes())
        prefsStorage.setAmount(resAmount)
        prefsStorage.setCurrency(resCardTypes)

        // Load saved cards to associate with fines
        val cards = cardsRepository.getRepository().first()

        val fines = response.getFines().map { item ->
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
        // Stored before emitting, so the local copy exists even when nobody listens.
        fineMapper.store(fines)

        // With no scope, or one already closed, the fines are still stored but nothing is emitted,
        // so sending on a finished producer is avoided.
        if (scope == null || !scope.isActive) return

        scope.send(FinesEvent(wrapFineData(fines), DataSource.REMOTE))
    }

    override suspend fun setActive(cardToken: Long, isActive: Boolean): StateFineResponse {
        // Sends the request; a confirmation demand is answered through the session in the coroutine context
        suspend fun send(): StateFineResponse {
            try {
                return finesApi.changeState(request = FineStateRequest(cardToken, isActive))
            } catch (e: ConfirmationRequiredException) {
                // Without a confirmation provider or current session in the coroutine context, the
                // server's confirmation demand is turned into an ApiResponseException carrying its
                // code and message.
                val session = coroutineContext[ConfirmationProvider.Key]?.currentSession()
                    ?: throw ApiResponseException(ErrorInfo(e.code, e.errorMessage))
                session.start(e.request)
                // Polls the confirmation state every 500 ms
                repeat(1800) {
                    when (session.status) {
                        PollStatus.WAITING -> delay(500L)
                        PollStatus.CANCELED -> throw ConfirmationCanceledException()
                        PollStatus.INPUTTED -> {
                            val confirmApi = confirmApi()
                            val code = session.code ?: throw IllegalStateException()
                            val saveDevice = session.saveDevice ?: throw IllegalStateException()
                            // The headers are written into e.request itself, so the replay below
                            // carries them.
                            e.request.headers["confirm-code"] = code
                            // The header is the negation of saveDevice: false gives "true".
                            e.request.headers["Cache-Control"] = (!saveDevice).toString()
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val jsonMapper = JsonMapper.Builder().add(BigDecimalAdapter()).build()
                            val converter = jsonMapper.adapter(StateFineResponse::class.java)
                            val url = e.request.url
                            // The code is confirmed before the original request is replayed.
                            confirmApi.confirm(code, url)
                            val responseBody = confirmApi.resend(
                                e.request.url,
                                e.request.timestamp,
                                body,
                                e.request.headers
                            )
                            // A null body string is parsed as "{}"; a null parse result throws.
                            return converter.fromJson(responseBody.string() ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        PollStatus.WRONG_RETRY_SUCCESS -> {
                            val json = session.responseJson
                            val converter = JsonMapper.Builder().add(BigDecimalAdapter()).build()
                                .adapter(StateFineResponse::class.java)
                            return converter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                        }
                        PollStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.error!!)
                        // A plain IOException is neither of the types sendWithRetry catches, so a
                        // confirmation timeout is never retried.
                        PollStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Reached only after 1800 WAITING polls of 500 ms each (1800 × 500 = 900 000 ms,
                // 15 minutes); the original confirmation exception is rethrown.
                throw e
            }
        }

        // Two attempts with exponential back-off; only the first one swallows network failures
        suspend fun sendWithRetry(): StateFineResponse {
            var currentDelay = 2000L
            // One guarded attempt plus the final send below make two attempts; other exceptions
            // escape at once.
            repeat(1) {
                try {
                    return send()
                } catch (e: NetworkUnavailableException) {
                    // retried after the back-off below
                } catch (e: SocketTimeoutException) {
                    // retried after the back-off below
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // Network failures of this second attempt reach the caller.
            return send()
        }

        val response = sendWithRetry()
        // Runs only after a successful response; any exception leaves the stored status unchanged.
        fineMapper.updateStatus(cardToken, response.status)
        return response
    }
}
