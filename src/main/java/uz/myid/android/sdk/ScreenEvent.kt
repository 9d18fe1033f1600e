/*
 * Closed set of screen events: four payload-free singletons, plus text messages and throwable
 * failures.
 */
package uz.myid.android.sdk

sealed interface ScreenEvent {
    data object Open : ScreenEvent
    data object Confirm : ScreenEvent
    data object Close : ScreenEvent
    data object Reset : ScreenEvent
    data class Message(val message: String) : ScreenEvent
    data class Failure(val t: Throwable) : ScreenEvent
}
