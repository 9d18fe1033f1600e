/*
 * Loads the pulse widget state from the server and writes it to widget settings, and exposes the
 * stored entries and widgets as flows. save drives this work. loadWithRetry calls fetchOnce at
 * most twice. When the server demands confirmation, fetchOnce hands the request to a handler taken
 * from the coroutine context and polls its status until a result or a cancel arrives. It then
 * resends the confirmed request and parses the JSON reply with Moshi.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.local.dto.widget.ClickPulseWidgetDto
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmationRepositoryImpl(
    private val config: WidgetApi,
    private val widgetSettings: WidgetSettingsApi,
    private val apiCallFactory: ApiCallFactory,
    private val bannerMapper: PulseBannerDtoMapper,
    private val entryMapper: PulseEntryMapper,
    private val settingsStore: SettingsDataStore,
    private val eventStore: PulseEventStore,
    private val confirmationCache: ConfirmationCache,
    private val entryDao: PulseEntryDaoBase,
    private val configProvider: ConfigProvider,
) : BaseRepository(), StateRepository {

    override fun getEventFlow(): Flow<*> = entryDao.flowAll()

    /**
     * Emits the widget values held by widgetSettings, where save writes its result.
     */
    override fun getErrorFlow(): Flow<*> = widgetSettings.observeWidgets()

    override suspend fun save() {
        // Exceptions left after retrying, including cancellation or failed confirmation, leave
        // save without writing anything.
        val widgetResponse = loadWithRetry()

        // Виджет включён сервером — сохраняем присланные данные (или null, если их нет).
        if (widgetResponse.enabled) {
            // A null response clears the stored widget instead of keeping the previous one.
            val response = widgetResponse.response as PulseWidgetResponse?
            widgetSettings.setClickPulseWidget(response?.let { PulseEntryPoint.toDto(it) })
            return
        }

        // Виджет выключен сервером: ссылку показываем, только если локально включён флаг ENABLED_MY_CLICK.
        if (configProvider
                .observeEnabled(PulseEntryFlag.ENABLED_MY_CLICK)
                .first() != true
        ) {
            // Both a false and a null flag land here, since the check compares against true.
            widgetSettings.setClickPulseWidget(null)
            return
        }
        // A fixed widget with id 1, stored only when the server disables the widget and the local
        // flag is on.
        widgetSettings.setClickPulseWidget(ClickPulseWidgetDto(1, "https://portal.example/app/main/summary"))
    }

    suspend fun saveEntry(entry: PulseEntry) {
        val mapped = entryMapper.invoke(entry)
        eventStore.save(mapped.entryPoint, mapped.events, mapped.addDeeplinks)
    }

    private suspend fun loadWithRetry(): WidgetResponse<*> {
        // До двух попыток; при сетевой ошибке перед повтором пауза
        // (старт 2 с, множитель 2, потолок 10 с).
        val times = 2
        var currentDelay = 2000L
        // With times = 2 the loop body runs once, so a failed first call waits 2000 ms before the
        // final attempt.
        repeat(times - 1) {
            try {
                // Any other exception type escapes at once, with no retry.
                return fetchOnce()
            } catch (e: ApiException4) {
                // повторяем после паузы
            } catch (e: SocketTimeoutException) {
                // повторяем после паузы
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // This last attempt is outside any try, so its ApiException4 or timeout reaches save.
        return fetchOnce()
    }

    private suspend fun fetchOnce(): WidgetResponse<*> {
        try {
            return config.fetch()
        } catch (e: ConfirmationRequiredException) {
            // Without a confirmation handler in the coroutine context, the server's code and
            // message surface as an ApiResponseException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)

            // Ждём результата подтверждения: до 1800 проверок статуса с шагом 500 мс.
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val remember = handler.trusted ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header carries the inverse of trusted: a remembered confirmation
                        // sends "false", otherwise "true".
                        e.request.headers["Cache-Control"] = (!remember).toString()
                        // A request without a body is resent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = moshi.adapter(WidgetResponse::class.java)
                        val url = e.request.url
                        // confirm runs before resend, so the code is submitted before the original
                        // request is repeated.
                        api.confirm(code, url)
                        val response = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = moshi.adapter(WidgetResponse::class.java)
                        // The handler's stored retry JSON is parsed directly, and no new request
                        // is sent.
                        return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    // A plain IOException is not in loadWithRetry's catch list, so this case is
                    // not retried.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached only when all 1800 checks saw WAITING, and the original exception goes to
            // the caller.
            throw e
        }
    }
}
