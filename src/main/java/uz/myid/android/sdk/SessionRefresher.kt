/*
 * Refreshes an anti-fraud session by fetching a session id and then refreshing auth, and reports a
 * single Result to the callback.
 */
package uz.myid.android.sdk

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import uz.tbm.antifraudmobilesdk.AntiFraudLibrary

class SessionRefresher(
    private val library: AntiFraudLibrary,
    private val onComplete: (Result<Unit>) -> Unit,
    private val scope: CoroutineScope
) {
    suspend fun refresh() {
        try {
            // If fetching the session id fails, the auth refresh is skipped and that failure is
            // reported.
            library.transactionInteractor.fetchSessionId().onFailure { exception ->
                Log.e("AntiFraudLibrary", "Session refresh failed ...", exception)
                return onComplete(Result.failure(exception))
            }

            val authResult = library.authInteractor.refreshSession()
            authResult.onSuccess {
                onComplete(Result.success(Unit))
            }
            // A failed auth refresh is reported as failure
            authResult.onFailure { exception ->
                Log.e("AntiFraudLibrary", "Session refresh failed ...", exception)
                onComplete(Result.failure(exception))
            }
        } catch (e: Exception) {
            // Thrown exceptions are logged and reported as failure instead of propagating to the
            // caller.
            Log.e("AntiFraudLibrary", "Exception occurred during session refresh: ${e.localizedMessage}", null)
            return onComplete(Result.failure(e))
        } finally {
            // Runs on every exit path, so the supplied scope is cancelled after each refresh,
            // whatever its outcome.
            scope.cancel()
        }
    }
}
