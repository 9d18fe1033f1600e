/*
 * Update outcomes; only Idle carries data: an event count and an optional label.
 */
package uz.myid.android.sdk

sealed interface UpdateState {
    data object ServicesUnavailable : UpdateState
    data object UpdateError : UpdateState
    data object Updating : UpdateState
    data class Idle(val eventsCount: Int, val updatedLabel: String?) : UpdateState
}
