package uz.myid.android.sdk

/**
 * The error under the PIN changer's field: the confirmation did not match (a fixed text), or the
 * server's / the validation's own message.
 */
sealed interface PinError {
    data object Mismatch : PinError

    data class Server(val message: String) : PinError

    data class Local(val message: String) : PinError
}
