/*
 * Models three request failures, each with a message that names the request; code, body and reason
 * are kept as fields, but only code appears in a message. The base extends Throwable rather than
 * Exception, so catch (e: Exception) does not catch these.
 */
package uz.myid.android.sdk

sealed class RequestException(message: String) : Throwable(message) {

    class HttpStatusException(requestName: String, val code: Int) : RequestException(
        message = "Server responded with code $code for requestName: $requestName"
    )

    class EmptyBodyException(requestName: String, val body: String = "Empty response body") : RequestException(
        message = "Empty response body for requestName: $requestName"
    )

    class RequestFailedException(
        requestName: String, errorMessage: String, val reason: String = "Request failed"
    ) : RequestException(
        message = "Request $requestName could not be executed due to the exception in okHttp flow, message: $errorMessage"
    )
}
