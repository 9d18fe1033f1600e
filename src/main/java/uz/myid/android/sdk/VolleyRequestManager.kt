/*
 * Sends prepared ApiRequest objects through a Volley queue and logs each one. On construction it
 * sets Volley's debug logging from the app module's debug flag. It also starts a coroutine in the
 * app scope that only waits, and when that scope is cancelled every queued request is cancelled.
 * Each step runs inside ExceptionHandler.runCatching.
 */
package uz.myid.android.sdk

import com.android.volley.RequestQueue
import com.android.volley.VolleyLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Менеджер запросов Volley
 */
internal class VolleyRequestManager(
    private val queue: RequestQueue
) {
    init {
        ExceptionHandler.runCatching {
            VolleyLog.DEBUG = MindboxDi.appModule.isDebugMode
            ServiceScopes.appScope.launch {
                awaitCancellation()
            }
        }
    }

    /**
     * Отменяет все запросы очереди при отмене корутины
     */
    private suspend fun awaitCancellation() {
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation {
                // The filter accepts every request, so nothing left in the queue survives
                // cancellation of the scope.
                queue.cancelAll(RequestQueue.RequestFilter { true })
            }
        }
    }

    /**
     * Добавляет запрос в очередь
     *
     * @param request Подготовленный к отправке запрос
     */
    fun addRequest(request: ApiRequest) {
        ExceptionHandler.runCatching {
            queue.add(request)
            // The request is logged only after it has been added to the queue.
            request.enqueue()
        }
    }

    /**
     * Выводит запрос в DEBUG логи
     */
    private fun ApiRequest.enqueue() {
        ExceptionHandler.runCatching {
            var logMessage = "---> Method: $methodType $fullUrl\n"
            logMessage += headers.map { entry ->
                "${entry.key}: ${entry.value}"
            }.joinToString(separator = System.getProperty("line.separator") ?: "\n")
            logMessage += "\n"
            logMessage += jsonRequest.toString()
            logMessage += "\n---> End of request"
            MindboxLoggerImpl.d(this@VolleyRequestManager, logMessage)
        }
    }
}
