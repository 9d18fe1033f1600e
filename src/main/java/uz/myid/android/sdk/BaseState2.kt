/*
 * Sealed state type whose only variant here is the singleton Default.
 */
package uz.myid.android.sdk

sealed class BaseState2 {

    object Default : BaseState2()
}
