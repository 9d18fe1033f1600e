package uz.tbm.antifraudmobilesdk.model

/**
 * Exception carrying a code and an optional server message
 */
class NetworkException(
    val code: Int,
    message: String?,
    val serverMessage: String? = null
) : Exception(serverMessage ?: message)
