/*
 * Fetches pulse data through responseMapper.getPulse(), lets the user confirm the request when the
 * server asks for it, and stores the mapped banner through api2. One guarded attempt runs first;
 * if it fails with ApiException4 or SocketTimeoutException, the code waits and makes one last,
 * unguarded attempt. When getPulse throws ConfirmationRequiredException, a handler taken from the
 * coroutine context shows the confirmation, and its status is polled until a code is entered, the
 * user cancels, or a retry outcome arrives. An entered code is sent, the request is replayed
 * through confirmationApi, and the JSON reply is parsed with Moshi into a PulseResponse.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import uz.click.sdui.data.network.ApiService

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import uz.click.evo.data.local.dto.smp.PulseBannerDto
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * Of the injected collaborators, sync uses responseMapper to fetch, bannerMapper to convert the
 * banner and api2 to save it; confirmationApi is not among the constructor parameters.
 */
class ConfirmationRepositoryImpl(
    private val apiService: ApiService,
    private val responseMapper: PulseEntryMapper,
    private val retryPolicy: PulseEntryDaoBase,
    private val bannerMapper: PulseBannerDtoMapper,
    private val jsonParser: PulseBannerDao,
    private val cacheStore: HomeCacheMapper,
    private val cacheStore2: HomeCacheMapper2,
    private val api: HomeDao,
    private val api2: HomeRequest,
    private val pulseStorage: PulseStorage,
) : BaseRepository(), StateRepository {

    /**
     * Suspends for the whole exchange, which can include up to 900 s of polling per confirmation
     * plus a 2000 ms back-off; exceptions other than the two caught types reach the caller.
     */
    override suspend fun sync() {
        // Network failures are retried with an exponentially growing delay
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        var response: PulseResponse? = null
        // With times = 2 the range 0 until 1 holds one value, so this loop makes exactly one
        // guarded attempt; the second attempt is the call at the end of the method.
        for (attempt in 0 until times - 1) {
            try {
                response = try {
                    responseMapper.getPulse()
                } catch (e: ConfirmationRequiredException) {
                    // Without a ConfirmationContext in the coroutine context nothing can confirm,
                    // so the failure is reported with the server's error code and message wrapped
                    // in ApiResponseException.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                    // The loop below only reads handler.status, so it leaves WAITING only when the
                    // handler changes that status.
                    handler.requestConfirmation(e.request)
                    var confirmed: PulseResponse? = null
                    // Poll the confirmation state every 500 ms
                    for (check in 0 until 1800) {
                        // 1800 checks at 500 ms each allow up to 900 s (15 min) of waiting; every
                        // status other than WAITING either throws or breaks with a parsed
                        // response.
                        when (handler.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val confirmApi = confirmationApi
                                val code = handler.confirmCode ?: throw IllegalStateException()
                                val useCache = handler.trusted ?: throw IllegalStateException()
                                e.request.headers["confirm-code"] = code
                                // The header holds the negated trusted flag as text: trusted true
                                // gives "false", and false gives "true".
                                e.request.headers["Cache-Control"] = (!useCache).toString()
                                // A missing stored body is replaced by an empty JSON object, so
                                // the replay always carries a JSON payload.
                                val body: RequestBody = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                // BigDecimalAdapter is registered so decimal fields of
                                // PulseResponse can be parsed; the Moshi instance is built anew on
                                // each confirmation.
                                val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                                val adapter = moshi.adapter(PulseResponse::class.java)
                                // The code is submitted first, then the original request is
                                // replayed with the same URL and request id and the headers just
                                // updated.
                                confirmApi.sendCode(code, e.request.url)
                                val responseBody: ResponseBody = confirmApi.execute(
                                    e.request.url,
                                    e.request.requestId,
                                    body,
                                    e.request.headers,
                                )
                                // A reply that parses to null becomes IllegalStateException
                                // instead of a null response.
                                confirmed = adapter.fromJson(responseBody.string() ?: "{}")
                                    ?: throw IllegalStateException()
                                break
                            }
                            // The handler's own retry already produced a JSON body, which is
                            // parsed the same way; an empty object is used when retryResult is
                            // null.
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = handler.retryResult
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(PulseResponse::class.java)
                                confirmed = adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                                break
                            }
                            // The other two retry outcomes end sync: the handler's error becomes
                            // ApiResponseException, and a timeout becomes a plain IOException,
                            // which the catch for SocketTimeoutException does not intercept.
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // If all 1800 checks saw WAITING, the original ConfirmationRequiredException
                    // is rethrown.
                    confirmed ?: throw e
                }
                // Reached only once a response is obtained, so the delay below is skipped.
                break
            } catch (e: ApiException4) {
                // Retried after the delay below
            } catch (e: SocketTimeoutException) {
                // Retried after the delay below
            }
            // After the first failure this waits 2000 ms; currentDelay then doubles to 4000,
            // capped at maxDelay, but with a single loop pass it is not used again.
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // The last attempt runs only when the loop produced nothing; it repeats the same
        // confirmation handling but has no catch for ApiException4 or SocketTimeoutException, so
        // those now reach the caller.
        val result = response ?: try {
            responseMapper.getPulse()
        } catch (e: ConfirmationRequiredException) {
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)
            var confirmed: PulseResponse? = null
            // Poll the confirmation state every 500 ms
            for (check in 0 until 1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val confirmApi = confirmationApi
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val useCache = handler.trusted ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        e.request.headers["Cache-Control"] = (!useCache).toString()
                        val body: RequestBody = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = moshi.adapter(PulseResponse::class.java)
                        confirmApi.sendCode(code, e.request.url)
                        val responseBody: ResponseBody = confirmApi.execute(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers,
                        )
                        confirmed = adapter.fromJson(responseBody.string() ?: "{}")
                            ?: throw IllegalStateException()
                        break
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResult
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(PulseResponse::class.java)
                        confirmed = adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                        break
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            confirmed ?: throw e
        }
        // The banner is optional: a null banner skips the mapper, and null is then passed to
        // api2.save.
        val banner: PulseBannerDto? = result.banner?.let { bannerMapper.invoke(it) }
        api2.save(banner)
    }

}
