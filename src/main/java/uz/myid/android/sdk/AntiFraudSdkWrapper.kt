/*
 * Adapts the callback-based AntiFraudLibrary to the suspend-function SessionRepository contract.
 * initialize creates and starts the library. Each suspend operation first checks that the shared
 * library field holds an initialized instance; if it does not, the operation reports an error
 * without calling the library. Suspend methods turn each callback into one continuation resume and
 * map failures through toThrowable. Errors go through reportError, and initialization and
 * SMS-verification failures also post analytics events from a background coroutine that attaches
 * the stored device id.
 */
package uz.myid.android.sdk

import android.content.Context
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import uz.tbm.antifraudmobilesdk.AntiFraudLibrary
import uz.tbm.antifraudmobilesdk.model.AntiFraudError
import uz.tbm.antifraudmobilesdk.model.NetworkException
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

internal class AntiFraudSdkWrapper(
    private val errorReporter: SystemInteractor,
    private val analytics: AnalyticsTracker,
    private val sessionHolder: Supplier2,
    private val preferences: SettingsDataStore,
    private val scope: CoroutineScope
) : SessionRepository {

    /**
     * Null until initialize runs; the suspend methods treat a null instance and a
     * not-yet-initialized one alike and return early.
     */
    var library: AntiFraudLibrary? = null
    private val logTag = AntiFraudSdkWrapper::class.java.name

    // Builds the event with the stored TAF id (null when missing, blank or unreadable) and logs it.
    private fun postResult(eventFactory: (tafId: String?) -> AnalyticsEvent) {
        // Runs on the injected scope, so the caller returns before the TAF id is read and the
        // event is logged.
        scope.launch {
            val tafId = runCatching { preferences.deviceId.first().takeIf { !it.isNullOrBlank() } }.getOrNull()
            (sessionHolder.get() as AnalyticsTracker).logEvent(eventFactory(tafId))
        }
    }

    override fun initialize(context: Context) {
        try {
            // If construction or the initialize call throws, the catch below posts the same
            // TafInitializeErrorShow event that a failed callback posts.
            library = AntiFraudLibrary("https://antifraud.example", context)
            // initialize is requested only when isInitialized returns false, and its outcome
            // arrives later through the callback, not before this method returns.
            if (library?.isInitialized() == false) {
                library?.initialize { result ->
                    result.onSuccess {
                        Logger.withTag(logTag).log("TelecomAntiFraud SDK initialized ...")
                    }.onFailure { error ->
                        Logger.withTag(logTag).log("Failed to initialize $error ...")
                        reportError(error)
                        postResult { tafId ->
                            TafErrorShowEvent.TafInitializeErrorShow(
                                error = error.message ?: "unknown error",
                                deviceId = tafId
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            postResult { tafId ->
                TafErrorShowEvent.TafInitializeErrorShow(
                    error = e.message ?: "unknown error",
                    deviceId = tafId
                )
            }
            reportError(e)
        }
    }

    /**
     * Resumes with success as soon as the library's logout request is issued, without waiting for
     * its callback; a failure in that callback is only logged and reported, never returned.
     */
    override suspend fun loadSession(): Result<Unit> = suspendCancellableCoroutine { cont ->
        val library = library?.takeIf { it.isInitialized() } ?: run {
            val error = IllegalStateException("SDK is not initialized")
            reportError(error)
            // Through toThrowable this IllegalStateException becomes an ApiResponseException with
            // code 0 and the message "SDK is not initialized".
            cont.resume(Result.failure(error.toThrowable())) { _, _, _ -> }
            return@suspendCancellableCoroutine
        }

        library.logout { result ->
            result.onSuccess {
                Logger.withTag(logTag).log("Request made successfully ...")
            }.onFailure {
                Logger.withTag(logTag).log("Request failed $it ...")
                reportError(it)
            }
        }
        cont.resume(Result.success(Unit)) { _, _, _ -> }
    }

    /**
     * Always resumes with success, both when the SDK is uninitialized and when verifySmsCode
     * fails; such failures are visible only through the analytics property, the TafVerifyErrorShow
     * event and reportError.
     */
    override suspend fun login(phone: String, code: String): Result<Unit> = suspendCancellableCoroutine { cont ->
        val library = library?.takeIf { it.isInitialized() } ?: run {
            reportError(IllegalStateException("SDK is not initialized"))
            analytics.setProperty("verify_sms_code", "sdk not initialized")
            postResult { tafId ->
                TafErrorShowEvent.TafVerifyErrorShow(
                    error = "sdk not initialized",
                    deviceId = tafId
                )
            }
            cont.resume(Result.success(Unit)) { _, _, _ -> }
            return@suspendCancellableCoroutine
        }

        library.verifySmsCode(phone, code) { result ->
            result.onFailure { error ->
                analytics.setProperty("verify_sms_code", error.message ?: "error")
                reportError(error)
                postResult { tafId ->
                    TafErrorShowEvent.TafVerifyErrorShow(
                        error = error.message ?: "error",
                        deviceId = tafId
                    )
                }
            }
            cont.resume(Result.success(Unit)) { _, _, _ -> }
        }
    }

    /**
     * Returns the client instance id from getClientInstanceId; on failure the mapped error is
     * resumed first and the raw error reported afterwards.
     */
    override suspend fun logout(): Result<String> = suspendCancellableCoroutine { cont ->
        val library = library?.takeIf { it.isInitialized() } ?: run {
            val error = IllegalStateException("SDK is not initialized")
            reportError(error)
            cont.resume(Result.failure(error.toThrowable())) { _, _, _ -> }
            return@suspendCancellableCoroutine
        }

        library.getClientInstanceId {
            it.onSuccess {
                cont.resume(Result.success(it)) { _, _, _ -> }
            }.onFailure {
                cont.resume(Result.failure(it.toThrowable())) { _, _, _ -> }
                reportError(it)
            }
        }
    }

    /**
     * Completes only when detectFraud's callback fires, passing userId through unchanged and
     * returning no value on success.
     */
    override suspend fun restoreSession(userId: String): Result<Unit> = suspendCancellableCoroutine { cont ->
        val library = library?.takeIf { it.isInitialized() } ?: run {
            val error = IllegalStateException("SDK is not initialized")
            reportError(error)
            cont.resume(Result.failure(error.toThrowable())) { _, _, _ -> }
            return@suspendCancellableCoroutine
        }

        library.detectFraud(userId) {
            it.onSuccess {
                cont.resume(Result.success(Unit)) { _, _, _ -> }
            }.onFailure {
                cont.resume(Result.failure(it.toThrowable())) { _, _, _ -> }
                reportError(it)
            }
        }
    }

    override fun setDebugMode(debugMode: Boolean) {
        try {
            // Re-initializes when forced, otherwise only if not initialized yet.
            if (debugMode || library == null || library?.isInitialized() == false)
                // Uses a safe call, so when library is still null nothing runs even though the
                // condition holds; initialize must have created the instance first.
                library?.initialize { result ->
                    result.onSuccess {
                        Logger.withTag(logTag).log("TelecomAntiFraud SDK initialized ...")
                    }.onFailure { error ->
                        Logger.withTag(logTag).log("Failed to initialize $error ...")
                        AppLogger.instance().report(error)
                        reportError(error)
                    }
                }
        } catch (e: Exception) {
            reportError(e)
        }
    }

    /**
     * Same bridge as restoreSession but around makeOperation, which takes no arguments.
     */
    override suspend fun refreshSession(): Result<Unit> = suspendCancellableCoroutine { cont ->
        val library = library?.takeIf { it.isInitialized() } ?: run {
            val error = IllegalStateException("SDK is not initialized")
            reportError(error)
            cont.resume(Result.failure(error.toThrowable())) { _, _, _ -> }
            return@suspendCancellableCoroutine
        }
        library.makeOperation {
            it.onSuccess {
                cont.resume(Result.success(Unit)) { _, _, _ -> }
            }.onFailure {
                cont.resume(Result.failure(it.toThrowable())) { _, _, _ -> }
                reportError(it)
            }
        }
    }

    /**
     * Sends the error to errorReporter and then AppLogger, and swallows any exception, so
     * reporting never throws into SDK callbacks or into the catch blocks that call it; if
     * errorReporter throws, AppLogger is skipped.
     */
    private fun reportError(error: Throwable) {
        try {
            errorReporter.reportError(error)
            AppLogger.instance().report(error)
        } catch (_: Exception) {
        }
    }

    // Maps SDK failures to the app's error types.
    fun Throwable.toThrowable(): Exception {
        // Example: a NetworkException with code 500 and a message containing UnknownHostException
        // becomes a bare UnknownHostException, while code 404 with serverMessage null and message
        // "Not found" becomes ApiResponseException(404, "Not found"). Other throwable types get
        // code 0 and carry the stack trace text as their message.
        return when (this) {
            is NetworkException ->
                if (code == 500 && message?.contains("UnknownHostException") == true) UnknownHostException()
                else ApiResponseException(ErrorInfo2(code = code, message = serverMessage ?: message ?: ""))
            is AntiFraudError -> ApiResponseException(ErrorInfo2(code = code, message = message ?: ""))
            is IllegalStateException -> ApiResponseException(ErrorInfo2(code = 0, message = message ?: ""))
            else -> ApiResponseException(ErrorInfo2(code = 0, message = stackTrace.contentToString()))
        }
    }
}
