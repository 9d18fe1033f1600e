/*
 * Verifies one anti-fraud transaction code in a coroutine, hands the outcome to onResult, then
 * cancels the given scope.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import uz.tbm.antifraudmobilesdk.AntiFraudLibrary

internal class VerifyTransactionCoroutine(
    private val library: AntiFraudLibrary,
    private val transactionId: String,
    private val onResult: (Result<Unit>) -> Unit,
    private val scope: CoroutineScope
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val result = library.transactionInteractor.verifyCode(transactionId)
            // A failed Result is logged with its throwable and passed on as a failure.
            result.exceptionOrNull()?.let { throwable ->
                Log.e("AntiFraudLibrary", "Error Verify Transaction", throwable)
                onResult(Result.failure(throwable))
            } ?: run {
                // getOrThrow cannot throw here because exceptionOrNull was null.
                onResult(Result.success(result.getOrThrow()))
            }
        } catch (exception: Exception) {
            Log.e("AntiFraudLibrary", "Exception occurred during SMS verification: ${exception.localizedMessage}", null)
            onResult(Result.failure(exception))
        } finally {
            // Runs on every path, after success, failure or exception.
            cancelScope(scope)
        }
    }
}
