/*
 * Wraps two transaction API calls made through the base repository's execute and turns each
 * outcome into a Result, logging the error before returning a failure.
 */
package uz.myid.android.sdk

import android.util.Log

class TransactionRepository2(private val api: AuthApi) : BaseRepository() {
    /**
     * Succeeds only when the result is successful and carries non-null data, so a successful call
     * with null data is also logged and returned as a failure.
     */
    suspend fun requestTransaction(
        sessionId: String?,
        cardId: String
    ): Result<Any?> {
        // The first also returns from the function on success, so the logging and failure steps
        // run only when that check does not return.
        execute {
            RequestTransactionBlock(
                api,
                sessionId,
                cardId
            )
        }.also { result -> if (result.isSuccessful() && result.data != null) return Result.success(result.data) }
            .also { result ->
                Log.e(
                    "TransactionRepository",
                    "Transaction request is failed",
                    result.toException()
                )
            }.toException().let { ex -> return Result.failure(ex) }
    }

    /**
     * Unlike requestTransaction, success here ignores any response data and yields Unit.
     */
    suspend fun confirmTransaction(
        sessionId: String?,
        request: TransactionConfirmRequest
    ): Result<Unit> {
        execute {
            SendV2Request(
                api,
                sessionId,
                request
            )
        }.also { result -> if (result.isSuccessful()) return Result.success(Unit) }
            .also { result ->
                Log.e(
                    "TransactionRepository",
                    "Transaction request is failed",
                    result.toException()
                )
            }.toException().let { ex -> return Result.failure(ex) }
    }
}
