/*
 * Checks an SMS code through the anti-fraud library: verify() authenticates, then verifies the
 * code, reports the outcome to the callback and cancels the given scope. Authentication errors are
 * only logged, while verification errors reach the callback as Result.failure.
 */
package uz.myid.android.sdk

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import uz.tbm.antifraudmobilesdk.AntiFraudLibrary

class SmsVerificationCoroutine(
    private val library: AntiFraudLibrary,
    private val phoneNumber: String,
    private val smsCode: String,
    private val callback: (Result<Unit>) -> Unit,
    private val scope: CoroutineScope
) {

    suspend fun verify() {
        // The SMS code is verified whatever the outcome of this call
        try {
            library.authInteractor.authenticate()
        } catch (e: Exception) {
            Log.e("AntiFraudLibrary", "Exception occurred during authentication: ${e.localizedMessage}", null)
        }

        // An exception from authenticate() above is logged and skips neither the callback nor this cancel.
        try {
            val smsResult = library.authInteractor.verifySmsCode(phoneNumber, smsCode)
            // A failure returned inside the Result is logged with its throwable and passed on,
            // while an exception thrown by verifySmsCode goes to the catch below.
            smsResult.fold(
                onSuccess = {
                    callback(Result.success(Unit))
                },
                onFailure = { throwable ->
                    Log.e("AntiFraudLibrary", "Error verifying SMS code", throwable)
                    callback(Result.failure(throwable))
                }
            )
        } catch (e: Exception) {
            Log.e("AntiFraudLibrary", "Exception occurred during SMS verification: ${e.localizedMessage}", null)
            callback(Result.failure(e))
        } finally {
            // Cancels the caller's scope on every path, so other coroutines in it stop and it
            // cannot start new work afterwards.
            scope.cancel()
        }
    }
}
