/*
 * Loads the list of communal services from the network, stores it locally under the current
 * session key, and exposes the stored data as streams read through the DAO. fetchCommunals and
 * refreshCommunals follow the same path: one guarded request, a backoff wait after ApiException4
 * or SocketTimeoutException, then a last unguarded request. If the server answers with
 * ConfirmationRequiredException, the call takes a confirmation handler from the coroutine context
 * and polls its status. Once a code is entered, it confirms the code, resends the original request
 * and parses the JSON reply with Moshi. The parsed DTOs become Communal entities and are written
 * through the DAO under the session key read at that moment.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import uz.click.evo.data.local.entity.Communal
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Only api, communalDao and sessionStore are kept as properties; apiClient is handed straight to
 * BaseRepository.
 */
class CommunalRepositoryImpl(
    private val api: PopularServicesApi,
    private val communalDao: OtpFlow,
    private val sessionStore: ConfigProvider2,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), CardRepository2 {

    /**
     * The JSON is read through a List<CommunalDto> adapter, so each element is a CommunalDto.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchCommunals() {
        // Backoff state shared by the wait and the doubling step at the end of the guarded block.
        var delayTime = 2000L 
        // One attempt retried after a backoff on connection errors and timeouts, then a final attempt
        val communals: List<CommunalDto> = run retry@{
            // With repeat(1) there is a single guarded attempt. A ApiException4 or
            // SocketTimeoutException leads to one 2000 ms wait and then the final attempt, whose
            // errors reach the caller unchanged.
            repeat(1) {
                try {
                    // return@retry leaves the whole run block with the list, so a success on the
                    // first attempt skips both the wait and the second request; a confirmed reply
                    // produced in the catch below is returned the same way.
                    return@retry try {
                        api.getCommunalServices()
                    } catch (e: ConfirmationRequiredException) {
                        // The server asked for a confirmation code: poll the OTP session until it settles
                        run otp@{
                            // The caller must put an OtpSessionProvider in the coroutine context.
                            // Without one, the confirmation request becomes an ApiResponseException
                            // carrying the server's code and message.
                            val session = coroutineContext[ConfirmationContext]?.handler
                                ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                            // Passes the server's pending request to the handler once, before any
                            // status is read below.
                            session.requestConfirmation(e.request)
                            // Each WAITING poll sleeps 500 ms, so 1800 polls give about 900 s (15
                            // min) for the code to be entered. Every other status returns or
                            // throws on its first check. If WAITING never ends, the original
                            // ConfirmationRequiredException is rethrown.
                            repeat(1800) {
                                when (session.status) {
                                    ConfirmationStatus.WAITING -> delay(500L)
                                    ConfirmationStatus.CANCELED -> throw OtpCanceledException()
                                    ConfirmationStatus.INPUTTED -> {
                                        val client = confirmationApi()
                                        // A null confirmCode or trusted in the INPUTTED state ends
                                        // the call with IllegalStateException rather than another
                                        // poll.
                                        val confirmCode = session.confirmCode ?: throw IllegalStateException()
                                        val cacheAllowed = session.trusted ?: throw IllegalStateException()
                                        // Headers are written into the exception's own request
                                        // object, so the resend below carries the server's
                                        // original headers plus these two.
                                        e.request.headers["confirm-code"] = confirmCode
                                        // The header carries the negation of trusted as text:
                                        // trusted true gives "false", and trusted false gives
                                        // "true".
                                        e.request.headers["Cache-Control"] = (!cacheAllowed).toString()
                                        // A request without a body is resent with an empty JSON
                                        // object as its payload, typed as UTF-8 JSON.
                                        val body = (e.request.body ?: "{}")
                                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                        // Types.newParameterizedType spells out List<CommunalDto>
                                        // at runtime because the generic argument is erased;
                                        // BigDecimalAdapter is registered on a fresh Moshi
                                        // instance built for this one reply.
                                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                            .adapter<List<CommunalDto>>(Types.newParameterizedType(List::class.java, CommunalDto::class.java))
                                        // confirm goes out before resend, so the code is submitted
                                        // first and the pending request is replayed afterwards.
                                        client.confirm(confirmCode, e.request.url)
                                        // resend replays the pending request by its URL and
                                        // requestId with the rebuilt body and headers; its reply
                                        // body is the list the method stores.
                                        val response = client.resend(
                                            e.request.url, e.request.requestId, body, e.request.headers
                                        )
                                        // A JSON null reply parses to null and becomes
                                        // IllegalStateException; otherwise the list is the value
                                        // of the otp block and, through return@retry, of
                                        // communals.
                                        return@otp adapter.fromJson(response.string() ?: "{}") as List<CommunalDto>?
                                            ?: throw IllegalStateException()
                                    }
                                    // In this state the handler already holds a reply body in
                                    // retryResponse, so no network call is made and only its JSON
                                    // is parsed.
                                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                        val json = session.retryResponse
                                        return@otp Moshi.Builder().add(BigDecimalAdapter()).build()
                                            .adapter<List<CommunalDto>>(Types.newParameterizedType(List::class.java, CommunalDto::class.java))
                                            .fromJson(json ?: "{}") as List<CommunalDto>?
                                            ?: throw IllegalStateException()
                                    }
                                    // session.retryError must be set in this state, or the !! throws
                                    // NullPointerException instead.
                                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                                    // A plain IOException is not a SocketTimeoutException, so the
                                    // SocketTimeoutException handler below does not turn it into a
                                    // retry.
                                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                                }
                            }
                            throw e
                        }
                    }
                } catch (e: ApiException4) {
                    // retried after the delay below
                } catch (e: SocketTimeoutException) {
                    // retried after the delay below
                }
                // Runs only when one of the two handlers above swallowed the failure, since a
                // success has already left through return@retry.
                delay(delayTime)
                // Doubles the wait and caps it at 10000 ms: 2000 becomes 4000, and 8000 would give
                // 10000 instead of 16000.
                delayTime = (delayTime * 2.0).toLong().coerceAtMost(10000L)
            }
            // Second request, outside any try that catches ApiException4 or
            // SocketTimeoutException; its value is the last expression of the run block and so
            // becomes communals.
            try {
                api.getCommunalServices()
            } catch (e: ConfirmationRequiredException) {
                // Same confirmation flow as the first attempt, but no request follows this one, so
                // its result or exception is final.
                run otp@{
                    val session = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                    session.requestConfirmation(e.request)
                    repeat(1800) {
                        when (session.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw OtpCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val client = confirmationApi()
                                val confirmCode = session.confirmCode ?: throw IllegalStateException()
                                val cacheAllowed = session.trusted ?: throw IllegalStateException()
                                e.request.headers["confirm-code"] = confirmCode
                                e.request.headers["Cache-Control"] = (!cacheAllowed).toString()
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter<List<CommunalDto>>(Types.newParameterizedType(List::class.java, CommunalDto::class.java))
                                client.confirm(confirmCode, e.request.url)
                                val response = client.resend(
                                    e.request.url, e.request.requestId, body, e.request.headers
                                )
                                return@otp adapter.fromJson(response.string() ?: "{}") as List<CommunalDto>?
                                    ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = session.retryResponse
                                return@otp Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter<List<CommunalDto>>(Types.newParameterizedType(List::class.java, CommunalDto::class.java))
                                    .fromJson(json ?: "{}") as List<CommunalDto>?
                                    ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    throw e
                }
            }
        }
        // Each DTO is converted with Communal.toEntity and the key of the session that is current
        // at this moment.
        val entities = communals.map { Communal.toEntity(it, sessionStore.current().key) }
        // submit receives the converted list together with the session key, read again through
        // current().
        communalDao.submit(entities, sessionStore.current().key)
    }


    /**
     * The key is read once when this function is called, so the returned stream stays tied to that
     * session even if current() later changes.
     */
    override fun observeCommunals() = communalDao.observe(sessionStore.current().key)

    /**
     * Same retry and confirmation flow as fetchCommunals, but it calls refreshCommunalServices,
     * builds entities with a third argument true, and stores them through replace instead of
     * submit.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun refreshCommunals() {
        // The single backoff wait starts at 2000 ms, as in fetchCommunals.
        var delayTime = 2000L
        // One attempt retried after a backoff on connection errors and timeouts, then a final attempt
        val communals: List<CommunalDto> = run retry@{
            // repeat(1) gives one guarded attempt; ApiException4 or SocketTimeoutException from it
            // is swallowed and followed by the wait at the end of this block.
            repeat(1) {
                try {
                    return@retry try {
                        api.refreshCommunalServices()
                    } catch (e: ConfirmationRequiredException) {
                        // The server asked for a confirmation code: poll the OTP session until it settles
                        run otp@{
                            // The handler comes from the caller's coroutine context; if it is
                            // absent, the server's demand becomes ApiResponseException built from
                            // ErrorInfo2(e.code, e.errorMessage).
                            val session = coroutineContext[ConfirmationContext]?.handler
                                ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                            session.requestConfirmation(e.request)
                            // Polls every 500 ms while WAITING, for up to 1800 rounds; CANCELED,
                            // WRONG_RETRY_ERROR and WRONG_RETRY_TIMEOUT throw, while INPUTTED and
                            // WRONG_RETRY_SUCCESS return the parsed list.
                            repeat(1800) {
                                when (session.status) {
                                    ConfirmationStatus.WAITING -> delay(500L)
                                    ConfirmationStatus.CANCELED -> throw OtpCanceledException()
                                    ConfirmationStatus.INPUTTED -> {
                                        val client = confirmationApi()
                                        val confirmCode = session.confirmCode ?: throw IllegalStateException()
                                        val cacheAllowed = session.trusted ?: throw IllegalStateException()
                                        e.request.headers["confirm-code"] = confirmCode
                                        e.request.headers["Cache-Control"] = (!cacheAllowed).toString()
                                        val body = (e.request.body ?: "{}")
                                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                            .adapter<List<CommunalDto>>(Types.newParameterizedType(List::class.java, CommunalDto::class.java))
                                        // The code is confirmed first, then the pending request is
                                        // resent with confirm-code and Cache-Control added to its
                                        // headers.
                                        client.confirm(confirmCode, e.request.url)
                                        val response = client.resend(
                                            e.request.url, e.request.requestId, body, e.request.headers
                                        )
                                        // The reply parsed as List<CommunalDto> is what
                                        // refreshCommunals stores; a null parse result throws
                                        // IllegalStateException.
                                        return@otp adapter.fromJson(response.string() ?: "{}") as List<CommunalDto>?
                                            ?: throw IllegalStateException()
                                    }
                                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                        // The handler's stored retryResponse is parsed as it is,
                                        // with "{}" used when it is null.
                                        val json = session.retryResponse
                                        return@otp Moshi.Builder().add(BigDecimalAdapter()).build()
                                            .adapter<List<CommunalDto>>(Types.newParameterizedType(List::class.java, CommunalDto::class.java))
                                            .fromJson(json ?: "{}") as List<CommunalDto>?
                                            ?: throw IllegalStateException()
                                    }
                                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                                }
                            }
                            // After about 900 s of WAITING, the server's
                            // ConfirmationRequiredException leaves the otp block; the guarded
                            // attempt retries only if it is an ApiException4 or
                            // SocketTimeoutException, the two types caught below.
                            throw e
                        }
                    }
                } catch (e: ApiException4) {
                    // retried after the delay below
                } catch (e: SocketTimeoutException) {
                    // retried after the delay below
                }
                // Reached only when the guarded attempt failed with one of the two caught
                // exceptions.
                delay(delayTime)
                delayTime = (delayTime * 2.0).toLong().coerceAtMost(10000L)
            }
            // Final request: nothing here catches ApiException4 or SocketTimeoutException, so
            // those failures leave refreshCommunals.
            try {
                api.refreshCommunalServices()
            } catch (e: ConfirmationRequiredException) {
                // Confirmation flow identical to the guarded attempt above; its result or
                // exception is final.
                run otp@{
                    val session = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                    session.requestConfirmation(e.request)
                    repeat(1800) {
                        when (session.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw OtpCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val client = confirmationApi()
                                val confirmCode = session.confirmCode ?: throw IllegalStateException()
                                val cacheAllowed = session.trusted ?: throw IllegalStateException()
                                e.request.headers["confirm-code"] = confirmCode
                                e.request.headers["Cache-Control"] = (!cacheAllowed).toString()
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter<List<CommunalDto>>(Types.newParameterizedType(List::class.java, CommunalDto::class.java))
                                client.confirm(confirmCode, e.request.url)
                                val response = client.resend(
                                    e.request.url, e.request.requestId, body, e.request.headers
                                )
                                return@otp adapter.fromJson(response.string() ?: "{}") as List<CommunalDto>?
                                    ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = session.retryResponse
                                return@otp Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter<List<CommunalDto>>(Types.newParameterizedType(List::class.java, CommunalDto::class.java))
                                    .fromJson(json ?: "{}") as List<CommunalDto>?
                                    ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    throw e
                }
            }
        }
        // The extra true argument is the only difference from the entities built in
        // fetchCommunals.
        val entities = communals.map { Communal.toEntity(it, sessionStore.current().key, true) }
        // replace gets the new list and the session key; any exception thrown earlier skips this
        // call, so a failed request writes nothing here.
        communalDao.replace(entities, sessionStore.current().key)
    }

    /**
     * Maps each list emitted for the key to whether it has any rows: an empty list emits false and
     * a list of three emits true; the key is fixed when the function is called.
     */
    override fun observeCommunalsFlow() = communalDao.observeAll(sessionStore.current().key)
        .map { communals -> communals.isNotEmpty() }
}
