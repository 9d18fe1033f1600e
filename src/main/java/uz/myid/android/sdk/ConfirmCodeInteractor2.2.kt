package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Loads the important items, onboarding flag and last-updated label and
// publishes them. A request may require a confirmation code first; it is
// asked through the handler in the coroutine context and the request is
// then repeated with the entered code.
class ConfirmCodeInteractor2(
    val api: HomeApi,
    val itemMapper: EventMapper,
    val importantSaver: HomeDataSource,
    val consentStore: StateRepository,
    val dispatcher: SettingsStore,
    val importantHiddenState: xif<List<ImportantItem>>,
    val importantHiddenFlow: l2o<List<ImportantItem>>,
    val onboardingHiddenState: xif<Boolean>,
    val onboardingHiddenFlow: l2o<Boolean>,
    val lastUpdatedState: xif<String?>,
    val lastUpdatedFlow: l2o<String?>,
) : BaseRepository(), ImportantInfoRepository {

    override suspend fun fetch(forceRefresh: Boolean) {
        val currentValue: String = qha.C(dispatcher.currentValueFlow())
        val response = loadWithRetry(currentValue, forceRefresh)
        val hiddenItems = (response.importantHidden ?: emptyList()).map { itemMapper(it) }
        importantHiddenState.value = hiddenItems.sortedWith(ImportantItemComparator())
        onboardingHiddenState.value = response.onboardingHidden
        // A blank label is published as null.
        lastUpdatedState.value = response.lastUpdatedAt?.label?.takeIf { it.isNotBlank() }
        // The hidden items, onboarding flag and label are already published, so a response with
        // neither list still updates them but saves nothing.
        if (response.important == null && response.importantGroups == null) {
            return
        }
        val flatItems = response.important ?: emptyList()
        val groups = response.importantGroups ?: emptyList()
        importantSaver.save(flatItems, groups)
    }

    // Repeats the request after connection problems, waiting a growing delay
    // between attempts; the last attempt lets every error through.
    private suspend fun loadWithRetry(currentValue: String, forceRefresh: Boolean): ImportantResponse {
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        // With times = 2 there is one guarded attempt that is retried on ApiException4 or
        // SocketTimeoutException, followed by the final unguarded attempt.
        repeat(times - 1) {
            try {
                return requestImportant(currentValue, forceRefresh)
            } catch (e: ApiException4) {
                // tried again after the delay
            } catch (e: SocketTimeoutException) {
                // tried again after the delay
            }
            e37.b(currentDelay)
            // Delays would run 2000, 4000, 8000, then stay at 10000 ms; with times = 2 only the
            // first 2000 ms value is ever used.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return requestImportant(currentValue, forceRefresh)
    }

    private suspend fun requestImportant(currentValue: String, forceRefresh: Boolean): ImportantResponse {
        return try {
            api.getImportant(currentValue, refresh = if (forceRefresh) "true" else null)
        } catch (e: ConfirmationRequiredException) {
            confirmAndRepeat(e)
        }
    }

    private suspend fun confirmAndRepeat(e: ConfirmationRequiredException): ImportantResponse {
        // Without a confirm handler in the coroutine context, the confirmation requirement
        // surfaces as an ApiResponseException carrying its error code and text.
        val handler = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorText))
        handler.requestConfirmation(e.request)
        // Polls the confirmation state every 500 ms
        for (attempt in 0 until 1800) {
            when (handler.status) {
                ConfirmationStatus.WAITING -> e37.b(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val service = confirmService()
                    // INPUTTED without an entered code or cache flag is treated as an invalid
                    // state.
                    val code = handler.confirmCode ?: throw IllegalStateException()
                    val cacheEnabled = handler.cacheEnabled() ?: throw IllegalStateException()
                    e.request.headers["confirm-code"] = code
                    e.request.headers["Cache-Control"] = (!cacheEnabled).toString()
                    val body = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val moshi = vaf.a().a(BigDecimalAdapter()).c()
                    val adapter = moshi.c(ImportantResponse::class.java)
                    // The code is sent before the original request is repeated with the
                    // confirm-code header.
                    service.sendCode(code, e.request.url)
                    val responseBody = service.resendRequest(
                        e.request.url,
                        e.request.requestId,
                        body,
                        e.request.headers,
                    )
                    // An empty response body is parsed as "{}"; a null parse result throws.
                    return adapter.b(responseBody.string() ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val json = handler.retryResponse
                    val adapter = vaf.a().a(BigDecimalAdapter()).c().c(ImportantResponse::class.java)
                    return adapter.b(json ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        // Reached only after 1800 rounds with no final status, about 15 minutes at 500 ms each;
        // the original confirm requirement is then rethrown.
        throw e
    }
}
