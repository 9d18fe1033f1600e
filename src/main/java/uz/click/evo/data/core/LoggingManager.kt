/*
 * Sends error reports through a repository that initial() must create first; until then, sendLog
 * does nothing. A RequestException reports its error object's message and method. Any other
 * throwable reports its own message, and a null throwable reports UNKNOWN. A failed send is only
 * printed.
 */
package uz.click.evo.data.core

import uz.click.evo.data.repository.LoggingRepository
import uz.click.evo.data.repository.LoggingRepositoryImpl
import uz.click.evo.data.utils.rxrpc.RequestException

object LoggingManager {

    var loggingRepository: LoggingRepository? = null

    fun initial() {
        loggingRepository = LoggingRepositoryImpl()
    }

    fun sendLog(throwable: Throwable? = null) {

        if (throwable is RequestException) {
            loggingRepository?.run {
                sendLog(throwable.errorObject.message, throwable.stackTrace?.contentToString() ?: "", throwable.errorObject.method
                )
            }?.subscribe(
                { },
                {
                    it.printStackTrace()
                })
        } else {
            loggingRepository?.run {
                sendLog(throwable?.message ?: "UNKNOWN", throwable?.stackTrace?.contentToString() ?: "")
            }?.subscribe(
                {  },
                {
                    it.printStackTrace()
                })

        }

    }
}
