/*
 * Turns throwables into short reason keys and decides which ones count as network failures; the
 * retry and reason helpers only forward to those two.
 */
package uz.myid.android.sdk

import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

/**
 * Branch order matters because subclasses must match before their parents: SocketTimeoutException
 * comes before InterruptedIOException, SSLHandshakeException before SSLException, and a
 * ConnectException yields connect_error rather than socket_error. Types that are not imported are
 * matched by simple class name, and any other throwable gets its class name, or unknown when that
 * name is empty, as it is for anonymous classes.
 */
internal fun Throwable.errorKey(): String = when (this) {
    is ApiTimeoutException -> "timeout"
    is SocketTimeoutException -> "timeout"
    is UnknownHostException -> "unknown_host"
    is SSLHandshakeException -> "ssl_handshake"
    is SSLException -> "ssl_error"
    is ConnectException -> "connect_error"
    is NoRouteToHostException -> "no_route_to_host"
    is PortUnreachableException -> "port_unreachable"
    is InterruptedIOException -> "interrupted"
    is EOFException -> "eof"
    is SocketException -> "socket_error"
    else -> when (this::class.java.simpleName) {
        "StreamResetException" -> "stream_reset"
        "ConnectionShutdownException" -> "connection_shutdown"
        else -> when (this) {
            is IOException -> "io_exception"
            else -> this::class.java.simpleName.ifEmpty { "unknown" }
        }
    }
}

/**
 * Detects IOExceptions whose message reports a canceled call or a closed socket.
 */
internal fun Throwable.isCanceledSocketException(): Boolean =
    this is IOException &&
            (message?.contains("Canceled", ignoreCase = true) == true ||
                    message?.contains("Socket closed", ignoreCase = true) == true)

/**
 * True for the listed SDK exception types and for coroutine cancellation; any other IOException
 * counts only if its message mentions Canceled or Socket closed.
 */
internal fun Throwable.isNetworkFailure(): Boolean = when (this) {
    is ApiResponseException,
    is ApiException2,
    is ValidationException,
    is ApiException4,
    is ApiFailureException,
    is SdkIoException,
    is NetworkException2,
    is UnexpectedState,
    is CancellationException -> true

    else -> isCanceledSocketException()
}

internal fun Throwable.isRetryable(): Boolean = isNetworkFailure()

internal fun Throwable.errorReason(): String = errorKey()
