/*
 * Sealed outcome type whose only declared state is Idle.
 */
package uz.myid.android.sdk

sealed class Outcome {
    object Idle : Outcome()
}
