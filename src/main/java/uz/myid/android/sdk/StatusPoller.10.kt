/*
 * Watches a flow of removed-event lists and sends payment requests that may need user
 * confirmation. For each non-empty removed list, the ids go to getPaymentApi before syncEntries
 * runs. sendConfirmedRequest turns a ConfirmationRequiredException into a wait on the
 * ConfirmationHandler found in the coroutine context. It passes the request to the handler first,
 * then reads the handler's status until a terminal state ends the wait.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

import com.squareup.moshi.Moshi
import java.math.BigDecimal
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.local.entity.myhome.MyHomeRemovedEventEntity
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class StatusPoller(
	val apiClient: DelayScheduler,
	val sessionStore: ApiService2,
	val cacheStore: SessionStore,
	val clock: SettingsDataStore,
	val tokenStore: ErrorMapper,
	val logger: CoroutineScope3
) : BaseRepository(), MyHomeRepository {

	/**
	 * onEach only adds side effects and passes each list on unchanged, so the removal handling
	 * runs only while a collector is active.
	 */
	override fun observeAndRemove(): Flow<List<MyHomeRemovedEventEntity>> =
		tokenStore.items()
			.onEach { removedEvent1 ->
				if (removedEvent1.isEmpty()) {
					// An empty list skips both calls, so no sync happens when nothing was removed.
					return@onEach
				}

				val eventIds = removedEvent1.map(MyHomeRemovedEventEntity::id)
				getPaymentApi(this@StatusPoller).emitAll(eventIds)
				syncEntries()
			}

	/**
	 * Sends the request. If the server asks for confirmation, hands it to the
	 * [ConfirmationHandler] of the coroutine context, polls its status every 500 ms
	 * (at most 1800 times) and resends the request with the entered code.
	 * Returns the first element of the response list.
	 */
	override suspend fun sendConfirmedRequest(
		requestId: Long,
		waitTimeoutMillis: Long,
		amountThreshold: BigDecimal,
	): Any? {
		// The two numeric arguments become the single PaymentItem of the request.
		val request = PaymentRequest(requestId, listOf(PaymentItem(waitTimeoutMillis, amountThreshold)))
		var result: List<*>
		try {
			result = apiClient.send(request) as List<*>
		} catch (e: ConfirmationRequiredException) {
			// Without a handler in the context, the server's error code and message are raised as
			// a ServiceFailure and nothing is retried.
			val handler = coroutineContext[ConfirmationContext]?.handler
			if (handler == null) {
				ServiceFailure.raise(ServiceError(e.errorCode, e.errorMessage))
				return null
			}
			handler.requestConfirmation(e.request)
			var attempt = 0
			while (true) {
				// 1800 waits of 500 ms allow about 900 seconds (15 minutes) before the original
				// exception is rethrown.
				if (attempt >= 1800) {
					throw e
				}
				val status = handler.status
				// The status is read again on each pass, because the handler changes it from
				// outside this loop.
				when (status) {
					ConfirmationStatus.WAITING -> {
						// Still polling, wait again
						delay(500L)
						attempt++
					}

					ConfirmationStatus.CANCELED -> {
						CancelFailure.raise()
						return null
					}

					ConfirmationStatus.INPUTTED -> {
						val confirmService = getConfirmService()
						val code = handler.confirmCode
						if (code == null) {
							MissingDataFailure.raise()
							return null
						}
						val cached = handler.trusted
						if (cached == null) {
							MissingDataFailure.raise()
							return null
						}
						e.request.headers["confirm-code"] = code
						// The header holds the inverse of trusted, so trusted = true sends
						// "false".
						e.request.headers["Cache-Control"] = (!cached).toString()
						// A request without a body is resent with "{}".
						val body = (e.request.body ?: "{}")
							.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
						val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
						val adapter = moshi.adapter(List::class.java)
						confirmService.confirm(code, e.request.url)
						val responseBody = confirmService.resend(
							e.request.url,
							e.request.requestId,
							body,
							e.request.headers
						)
						val responseJson = responseBody.string()
						result = adapter.fromJson(responseJson ?: "{}") ?: run {
							MissingDataFailure.raise()
							return null
						}
						break
					}

					// Uses the response the handler already holds, without resending.
					ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
						val responseJson = handler.retryResponse
						result = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(List::class.java)
							.fromJson(responseJson ?: "{}") ?: run {
							MissingDataFailure.raise()
							return null
						}
						break
					}

					ConfirmationStatus.WRONG_RETRY_ERROR -> {
						ServiceFailure.raise(handler.retryError!!)
						return null
					}

					ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
						TimeoutFailure.raise()
						return null
					}
				}
			}
		}
		val list = result
		// An empty response list raises EmptyResultFailure instead of returning an element.
		if (list.isNotEmpty()) {
			return list.first()
		}
		EmptyResultFailure.raise()
		return null
	}
}
