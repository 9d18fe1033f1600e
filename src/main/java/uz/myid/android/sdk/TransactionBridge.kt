/*
 * Runs blocking Callable database work from coroutines and flows. createFlow wraps a callable in a
 * query flow over the given table names. Both execute overloads call the callable directly when
 * the database is open and already in a transaction. Otherwise they use the context from
 * obtainCoroutineContext. The overload that takes a signal launches the work in the database's own
 * scope and suspends until that job resumes it.
 */
package uz.myid.android.sdk

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class TransactionBridge {
    companion object {
        @JvmStatic
        fun <R> createFlow(
            db: Database,
            inTransaction: Boolean,
            tableNames: Array<String>,
            callable: Callable<R>,
        ) = createQueryFlow(db, inTransaction, tableNames) { _ -> callable.call() }

        @JvmStatic
        suspend fun <R> execute(
            db: Database,
            inTransaction: Boolean,
            cancellationSignal: CancellationSignal?,
            callable: Callable<R>,
        ): R {
            // Already inside a transaction on an open database: run on the calling coroutine.
            if (db.isOpen() && db.inTransaction()) {
                return callable.call()
            }
            val context = obtainCoroutineContext(db, inTransaction)
            return suspendCancellableCoroutine { continuation ->
                val job = db.getCoroutineScope().launch(context) {
                    try {
                        val result = callable.call()
                        continuation.resume(result)
                    } catch (exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }
                // Cancelling the caller also cancels the query and its job.
                continuation.invokeOnCancellation {
                    cancellationSignal?.cancel()
                    job.cancel()
                }
            }
        }

        @JvmStatic
        suspend fun <R> execute(
            db: Database,
            inTransaction: Boolean,
            callable: Callable<R>,
        ): R {
            // Already inside a transaction on an open database: run on the calling coroutine.
            if (db.isOpen() && db.inTransaction()) {
                return callable.call()
            }
            val context = obtainCoroutineContext(db, inTransaction)
            return withContext(context) { callable.call() }
        }
    }
}
