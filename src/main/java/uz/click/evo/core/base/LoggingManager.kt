/*
 * Sends error reports through a LoggingRepository that initial must create. Until then every send
 * is skipped, because each call goes through a null-safe reference. logError, logException and the
 * ExceptionHandler hook all forward to sendLog. Each report is subscribed at once: success is
 * ignored and failures are only printed.
 */
package uz.click.evo.core.base

import java.util.Arrays
import uz.click.evo.data.repository.LoggingRepository
import uz.click.evo.data.repository.LoggingRepositoryImpl
import uz.click.evo.data.utils.rxrpc.RequestException
import uz.myid.android.sdk.ExceptionHandler

object LoggingManager : ExceptionHandler {

    var loggingRepository: LoggingRepository? = null

    fun initial() {
        loggingRepository = LoggingRepositoryImpl()
    }

    fun sendLog(throwable: Throwable? = null) {
        // A RequestException report carries its errorObject message and method. Any other
        // throwable sends its message, or "UNKNOWN", along with its stack trace text, and sends ""
        // for the trace when throwable is null.
        if (throwable is RequestException)
            loggingRepository?.sendLog(
                throwable.errorObject.message,
                throwable.stackTrace?.let { Arrays.toString(it) } ?: "",
                throwable.errorObject.method
            )
                ?.subscribe(
                    { },
                    { it.printStackTrace() }
                )
        else
            loggingRepository?.sendLog(
                throwable?.message ?: "UNKNOWN",
                throwable?.let { it.stackTrace?.let { Arrays.toString(it) } } ?: ""
            )
                ?.subscribe(
                    { },
                    { it.printStackTrace() }
                )
    }

    fun logError(throwable: Throwable) = sendLog(throwable)

    fun logException(throwable: Throwable) = sendLog(throwable)

    /** The coroutine view models' error handler: the error goes to the log like any other. */
    override suspend fun handle(error: Throwable) = sendLog(error)
}
