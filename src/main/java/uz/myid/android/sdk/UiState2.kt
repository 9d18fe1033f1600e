/*
 * Sealed UI state with a single singleton variant, Idle.
 */
package uz.myid.android.sdk

sealed class UiState2 {

    object Idle : UiState2()

}
