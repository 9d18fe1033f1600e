package uz.myid.android.sdk

import java.io.IOException

/**
 * A request that could not reach the server (no connection); screens show the connection error
 * for it.
 */
class ConnectionException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
