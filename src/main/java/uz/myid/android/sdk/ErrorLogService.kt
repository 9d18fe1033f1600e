/*
 * Sends a LoggingRequest and yields an ErrorResponse. The id defaults to AppConfig.Instance.userId
 * when omitted.
 */
package uz.myid.android.sdk

interface ErrorLogService {
    @x7i("errors/submit/android")
    @geb("Accept: application/json")
    suspend fun sendLog(
        @ul2 loggingRequest: LoggingRequest,
        @ydb("id") id: Long? = AppConfig.Instance.userId
    ): ErrorResponse
}
