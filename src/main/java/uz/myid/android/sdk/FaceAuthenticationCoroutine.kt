/*
 * Runs one login-name and password authentication through the anti-fraud library and passes its
 * outcome to the callback as a Result<Unit>, logging failures. The result scope is then cancelled.
 */
package uz.myid.android.sdk

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import uz.tbm.antifraudmobilesdk.AntiFraudLibrary

class FaceAuthenticationCoroutine(
    private val library: AntiFraudLibrary,
    private val loginName: String,
    private val password: String,
    private val callback: (Result<Unit>) -> Unit,
    private val resultScope: CoroutineScope
) {

    suspend fun run() = try {
        callback(library.authInteractor.authenticate(loginName, password).fold(
            onSuccess = { Result.success(Unit) },
            onFailure = {
                Log.e("AntiFraudLibrary", "Face authenticated failed", it)
                Result.failure(it)
            }
        ))
    } catch (e: Exception) {
        Log.e("AntiFraudLibrary", "Face authenticated failed: " + e.localizedMessage, null)
        callback(Result.failure<Unit>(e))
    } finally {
        // Runs after success, failure or a thrown exception alike, so resultScope is cancelled
        // after every run.
        resultScope.cancel()
    }
}
