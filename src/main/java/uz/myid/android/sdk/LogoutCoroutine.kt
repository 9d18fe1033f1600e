/*
 * Logs out through the library's auth interactor and reports the outcome to callback as a Result.
 */
package uz.myid.android.sdk

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import uz.tbm.antifraudmobilesdk.AntiFraudLibrary

private suspend inline fun logoutCoroutine(
    library: AntiFraudLibrary,
    crossinline callback: (Result<Unit>) -> Unit,
    scope: CoroutineScope
) {
    // A failure returned by logout and an exception thrown by it both reach callback as
    // Result.failure. The finally block then cancels scope whatever happened.
    return try {
        library.getAuthInteractor().logout().let { result ->
            result.fold(
                onSuccess = { callback.invoke(Result.success(Unit)) },
                onFailure = { e ->
                    Log.e("AntiFraudLibrary", "Log out failed ...", e)
                    callback.invoke(Result.failure(e))
                }
            )
        }

    } catch (e: Exception) {
        Log.e("AntiFraudLibrary", "Exception occurred during logout: ${e.localizedMessage}", null)
        callback.invoke(Result.failure(e))
    } finally {
        scope.cancel()
    }
}
