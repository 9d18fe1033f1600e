/*
 * An IOException with a message and an optional cause.
 */
package uz.myid.android.sdk

import java.io.IOException

class SdkIOException(
    message: String?,
    cause: Throwable? = null
) : IOException(message, cause)
