/*
 * Makes one account-creation attempt for the anti-fraud library, sets the library state from the
 * result and reports success or failure to the callback. The scope it was given is cancelled when
 * run finishes on any path, so each scope serves a single run.
 */
package uz.myid.android.sdk

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import uz.tbm.antifraudmobilesdk.AntiFraudLibrary

internal class AntiFraudInitCoroutine(
    private val library: AntiFraudLibrary,
    private val callback: (Result3<Unit>) -> Unit,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        try {
            // Expected failures arrive inside the returned Result. Only thrown exceptions reach
            // the catch block.
            val result = library.authInteractor.createAccount()
            val error = result.exceptionOrNull()
            if (error != null) {
                // Handle failure
                library.state = InitializationState.NOT_INITIALIZED
                Log.e("AntiFraudLibrary", "Create Account Failed ", error)
                callback(Result3.failure(error))
            } else {
                // Handle success
                val response = result.getOrThrow()
                // The state becomes INITIALIZED only after handleAccountCreation returns. If that
                // call throws, the catch block reports the failure instead.
                library.handleAccountCreation(response)
                library.state = InitializationState.INITIALIZED
                callback(Result3.success(Unit))
            }
        } catch (ex: Exception) {
            // Handle unexpected exceptions
            Log.e("AntiFraudLibrary", "Exception occurred during initialization: ${ex.localizedMessage}", null)
            // This block also catches an exception thrown by the success callback, which then gets
            // a failure as well.
            callback(Result3.failure(ex))
        } finally {
            // Cancel coroutine scope after completion
            scope.cancel()
        }
    }
}
