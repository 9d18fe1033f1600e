/*
 * Loads home-screen ads from a remote service and stores them in a local DAO keyed by the current
 * language, and exposes the stored data as two observed streams. fetchLatest and refresh share one
 * pattern: call the service up to two times, and if the server asks for confirmation, ask the
 * coroutine's ConfirmationContext handler and poll it until a code is entered, the user cancels or
 * a retry outcome arrives. After a code is entered, the request is confirmed, resent with the code
 * and parsed with Moshi. fetchLatest stores an untitled list under the section id built with true,
 * and refresh stores a titled section under the id built with false.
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
import uz.click.evo.data.local.entity.myhome.MyHomeAdsSectionEntity
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * uploadService is only handed to BaseRepository; the confirm and resend calls below go through
 * uploadApi() instead of a field of this class.
 */
class MyHomeAdsSectionRepository(
    val service: HomeApi2,
    val localDataSource: MyHomeAdsDao,
    val sessionManager: LocalizationManager,
    uploadService: ConfirmationApi
) : BaseRepository(uploadService), StreamProvider {

    /**
     * sessionKey is read each time the getter runs, so a stream obtained before a language change
     * keeps watching the old language.
     */
    override val statusFlow: jha
        get() = qha.r(localDataSource.observeAds(sessionKey))
    /**
     * Observes only the section id built with false, which is what refresh writes; the section
     * fetchLatest saves under the true id is not watched here.
     */
    override val messageFlow: jha
        get() = qha.r(localDataSource.observeSection(MyHomeAdsSectionEntity.createId(sessionKey, false)))


    /**
     * Not cached: every access asks sessionManager again.
     */
    val sessionKey: String
        get() = sessionManager.currentLanguage().key

    override suspend fun fetchLatest(): Unit {
        // The language is read once before the request, so the id, the entities and the stored
        // key all use the same one even if the language changes in between.
        val language = sessionKey
        val sectionId = MyHomeAdsSectionEntity.createId(language, true)
        // With two attempts there is at most one wait. For example, attempt 0 fails, the code
        // waits 2000 ms and currentDelay becomes 4000; attempt 1 fails and rethrows. The 4000 and
        // the 10000 cap are never used.
        val maxRetries = 2
        var currentDelay = 2_000L
        val maxDelay = 10_000L

        // Connection failures are retried with exponential backoff; the last failure is rethrown
        val ads: List<AdItem> = run retry@{
            // Each pass either returns the list from retry@ or catches ApiException4 or
            // SocketTimeoutException. Any exception not caught as one of those two leaves at once
            // without a second attempt; this includes a cancel, a missing handler, a plain
            // IOException and an IllegalStateException.
            repeat(maxRetries) { attempt ->
                try {
                    return@retry try {
                        service.getMyHomeAds()
                    } catch (e: ConfirmationRequiredException) {
                        // The request needs a confirmation code: wait for the user's answer and resend it
                        val handler = coroutineContext[ConfirmationContext]?.handler
                            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                        // The confirmation flow runs inside the retry try. A ApiException4
                        // or SocketTimeoutException thrown while resending restarts the whole
                        // fetch, and the handler is shown again.
                        handler.requestConfirmation(e.request)
                        run confirm@{
                            // Polls up to 1800 × 500 ms, about 15 minutes. If the status is still
                            // WAITING after that, line 83 rethrows the original ConfirmationRequiredException.
                            repeat(1800) {
                                // handler.status is read again on every pass; only WAITING sleeps,
                                // 500 ms at a time.
                                when (handler.status) {
                                    ConfirmationStatus.WAITING -> delay(500L)
                                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                    ConfirmationStatus.INPUTTED -> {
                                        val api = uploadApi()
                                        // When the status is INPUTTED, confirmCode and
                                        // isCacheable() must already be set; if either is null, an
                                        // IllegalStateException ends the fetch without a retry.
                                        val code = handler.confirmCode ?: throw IllegalStateException()
                                        val cacheable = handler.isCacheable() ?: throw IllegalStateException()
                                        // These headers are written into e.request itself, so
                                        // the resend below carries them.
                                        e.request.headers["confirm-code"] = code
                                        // The value is the negation of the flag: a cacheable
                                        // answer sends "false", and a non-cacheable one sends
                                        // "true".
                                        e.request.headers["Cache-Control"] = (!cacheable).toString()
                                        // A request with no stored body is resent with an empty
                                        // JSON object.
                                        val body = (e.request.body ?: "{}")
                                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                            .adapter<List<AdItem>>(Types.newParameterizedType(List::class.java, AdItem::class.java))
                                        // The code is confirmed before the original request is
                                        // resent with its id, body and headers.
                                        api.confirm(code, e.request.url)
                                        val response = api.resend(
                                            e.request.url,
                                            e.request.requestId,
                                            body,
                                            e.request.headers
                                        )
                                        return@confirm (adapter.fromJson(response.string() ?: "{}")
                                            ?: throw IllegalStateException()) as List<AdItem>
                                    }
                                    // In this state the handler already holds a retried response
                                    // body, so it is parsed directly and nothing is resent.
                                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                        val json = handler.retryResponse
                                        return@confirm (Moshi.Builder().add(BigDecimalAdapter()).build()
                                            .adapter<List<AdItem>>(Types.newParameterizedType(List::class.java, AdItem::class.java))
                                            .fromJson(json ?: "{}")
                                            ?: throw IllegalStateException()) as List<AdItem>
                                    }
                                    // handler.retryError must be non-null in this state, or the !!
                                    // throws.
                                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                                    // A plain IOException is not a SocketTimeoutException, so this
                                    // timeout is not retried by the outer loop.
                                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                                }
                            }
                            // Reached when all 1800 polls came back WAITING.
                            throw e
                        }
                    }
                } catch (e: ApiException4) {
                    // attempt counts from 0, so only a failure on the second call is rethrown; a
                    // failure on the first call falls through to the delay.
                    if (attempt == maxRetries - 1) throw e
                } catch (e: SocketTimeoutException) {
                    if (attempt == maxRetries - 1) throw e
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(maxDelay)
            }
            // Every attempt returns or throws before this point; the throw gives the run block a
            // List result type.
            throw IllegalStateException()
        }

        // Every entity is tagged with the language captured at the start, the true flag and the
        // matching section id.
        val entities = ads.map { it.toEntity(language, true, sectionId) }
        // The section row for the true id is saved with a null title, together with its ads.
        localDataSource.saveSection(
            entities,
            MyHomeAdsSectionEntity(sectionId, null, language),
            language,
            true
        )
    }


    /**
     * Uses the same retry and confirmation flow as fetchLatest but expects one AdsSection object
     * with a title and its ads. Unlike fetchLatest, it reads the language only after the response
     * arrives.
     */
    override suspend fun refresh() {
        val maxRetries = 2
        var currentDelay = 2_000L
        val maxDelay = 10_000L

        // Connection failures are retried with exponential backoff; the last failure is rethrown
        val section: AdsSection = run retry@{
            repeat(maxRetries) { attempt ->
                try {
                    return@retry try {
                        service.getMyHomeAdsSection()
                    } catch (e: ConfirmationRequiredException) {
                        // The request needs a confirmation code: wait for the user's answer and resend it
                        val handler = coroutineContext[ConfirmationContext]?.handler
                            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                        handler.requestConfirmation(e.request)
                        run confirm@{
                            repeat(1800) {
                                when (handler.status) {
                                    ConfirmationStatus.WAITING -> delay(500L)
                                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                    ConfirmationStatus.INPUTTED -> {
                                        val api = uploadApi()
                                        val code = handler.confirmCode ?: throw IllegalStateException()
                                        val cacheable = handler.isCacheable() ?: throw IllegalStateException()
                                        e.request.headers["confirm-code"] = code
                                        e.request.headers["Cache-Control"] = (!cacheable).toString()
                                        val body = (e.request.body ?: "{}")
                                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                        // Parses a single AdsSection object, not a list.
                                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                            .adapter(AdsSection::class.java)
                                        api.confirm(code, e.request.url)
                                        val response = api.resend(
                                            e.request.url,
                                            e.request.requestId,
                                            body,
                                            e.request.headers
                                        )
                                        return@confirm adapter.fromJson(response.string() ?: "{}")
                                            ?: throw IllegalStateException()
                                    }
                                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                        val json = handler.retryResponse
                                        // The handler's retried response is turned into an
                                        // AdsSection without resending; a null response is parsed
                                        // as an empty object.
                                        return@confirm Moshi.Builder().add(BigDecimalAdapter()).build()
                                            .adapter(AdsSection::class.java)
                                            .fromJson(json ?: "{}")
                                            ?: throw IllegalStateException()
                                    }
                                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                                }
                            }
                            throw e
                        }
                    }
                } catch (e: ApiException4) {
                    if (attempt == maxRetries - 1) throw e
                } catch (e: SocketTimeoutException) {
                    if (attempt == maxRetries - 1) throw e
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(maxDelay)
            }
            throw IllegalStateException()
        }

        // sessionKey is read here and again for each entity and argument below. If the language
        // changes while the request is in flight, everything is stored under the new language.
        val sectionId = MyHomeAdsSectionEntity.createId(sessionKey, false)
        val entities = section.ads.map { it.toEntity(sessionKey, false, sectionId) }
        // The section row keeps the server's title and uses the false flag, so messageFlow picks
        // it up.
        localDataSource.saveSection(
            entities,
            MyHomeAdsSectionEntity(sectionId, section.title, sessionKey),
            sessionKey,
            false
        )
    }

}
