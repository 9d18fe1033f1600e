/*
 * Contract for sending an error report; method defaults to an empty string.
 */
package uz.click.evo.data.repository

import io.reactivex.Single

import uz.click.evo.data.remote.response.logging.LoggingResponse

interface LoggingRepository {
    fun sendLog(errorCause:String,stackTrace:String,method:String?=""): Single<LoggingResponse>
}
