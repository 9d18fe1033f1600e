/*
 * Restores important events for a token through HomeApi, and when the server demands a
 * confirmation code it polls a handler taken from the coroutine context. findByToken reads the
 * final value of the dispatcher's deletion flow and calls request(), with one retry on
 * ApiException4 or a socket timeout. It then saves the returned items and groups, refreshes
 * consentStore and calls reload. The confirmation path adds headers to the pending request,
 * resends it through the confirmation API and decodes the reply with Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.last
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmCodeInteractor2(
  private val api: HomeApi,
  private val itemMapper: EventMapper,
  private val importantSaver: HomeDataSource,
  private val consentStore: StateRepository,
  private val dispatcher: SettingsStore,
  apiClient: ConfirmationApi,
) : BaseRepository(apiClient), SessionSource {
  /**
   * Backing state for statusFlow, which exposes it read-only through items.
   */
  private val importantHiddenState = MutableStateFlow(emptyList<ImportantItem>())

  private val items = importantHiddenState.asStateFlow()

  private val _sessionRemoved = MutableStateFlow(false)
  override val sessionRemoved: StateFlow<Boolean> = _sessionRemoved.asStateFlow()

  private val _sessionLoadError = MutableStateFlow<Exception?>(null)
  override val sessionLoadError: StateFlow<Exception?> = _sessionLoadError.asStateFlow()

  override val statusFlow: StateFlow<List<ImportantItem>>
    get() = items

  override suspend fun findByToken(token: String) {
    // last() suspends until the flow completes, and this single value is passed to every confirm
    // attempt.
    val importantDeleted = dispatcher.importantDeletedFlow().last()

    // Loads the response; when the server asks for a confirmation code, waits for the user's input.
    suspend fun request(): ImportantEventsResponse {
      try {
        return api.confirm(RestoreImportantEventRequest(token), importantDeleted)
      } catch (e: ConfirmationRequiredException) {
        // Without a ConfirmCodeElement in the coroutine context, the confirmation request fails as
        // an ApiResponseException carrying the server's code and message.
        val handler = coroutineContext[ConfirmCodeElement]?.confirmCodeHandler
          ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
        // The handler starts the code prompt, and the loop then checks its status every 500 ms;
        // only WAITING keeps looping, so 1800 polls allow about 900 seconds before the original
        // exception is rethrown.
        handler.requestCode(e.request)
        var attempt = 0
        while (attempt < 1800) {
          when (handler.status) {
            ConfirmationStatus.WAITING -> delay(500L)
            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
            ConfirmationStatus.INPUTTED -> {
              val client = confirmationApi()
              val code = handler.code ?: throw IllegalStateException()
              val trustDevice = handler.trustDevice ?: throw IllegalStateException()
              // These headers are written into e.request itself, so the resent call carries the
              // code and the negated trustDevice flag.
              e.request.headers.put("confirm-code", code)
              e.request.headers.put("Cache-Control", (!trustDevice).toString())
              // A request with no body is resent as an empty JSON object.
              val body = (e.request.body ?: "{}")
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
              val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
              val adapter = moshi.adapter(ImportantEventsResponse::class.java)
              client.sendConfirmCode(code, e.request.url)
              // The code is sent before the original request is replayed with its URL, id, body
              // and updated headers.
              val response = client.resend(e.request.url, e.request.requestId, body, e.request.headers)
              return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
            }
            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
              val json = handler.retryResponse
              val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
              return moshi.adapter(ImportantEventsResponse::class.java).fromJson(json ?: "{}")
                ?: throw IllegalStateException()
            }
            // The !! means this status must arrive with retryError set.
            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
          }
          attempt++
        }
        throw e
      }
    }

    // Retries on connection errors and timeouts with a growing delay; the last attempt is not caught.
    var currentDelay = 2000L
    val response = run retry@{
      // repeat(1) makes one caught attempt and waits 2000 ms, then the final call runs outside the
      // try; the doubling, capped at 10000 ms, applies only between caught attempts.
      repeat(2 - 1) {
        try {
          return@retry request()
        } catch (e: ApiException4) {
          // retried after the delay
        } catch (e: SocketTimeoutException) {
          // retried after the delay
        }
        delay(currentDelay)
        currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
      }
      request()
    }

    // Missing lists in the response are saved as empty lists.
    importantSaver.saveImportant(
      response.important ?: emptyList(),
      response.importantGroups ?: emptyList()
    )
    consentStore.refresh()
    reload()
  }
}
