package uz.myid.android.sdk

/**
 * A request the server rejected as invalid (JsonRpcInterceptor2): its message and, when the server
 * counts them, the attempts left.
 */
class ValidationException(
    val errorMessage: String?,
    val attemptsRemaining: Int? = null,
) : Exception(errorMessage)
