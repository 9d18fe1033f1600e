package uz.myid.android.sdk

import java.io.IOException

/**
 * An [IOException] that wraps the original [cause].
 */
class ApiIOException(message: String, cause: Throwable? = null) : IOException(message, cause)
