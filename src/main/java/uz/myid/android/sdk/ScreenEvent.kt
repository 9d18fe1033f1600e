package uz.myid.android.sdk

/**
 * Sealed, so a when over these events can be exhaustive without else.
 */
internal sealed interface ScreenEvent {
    data object Open : ScreenEvent
    data class Message(val message: String) : ScreenEvent
    data class Failure(val t: Throwable) : ScreenEvent
}
