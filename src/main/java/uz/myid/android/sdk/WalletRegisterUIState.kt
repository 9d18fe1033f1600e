/*
 * Immutable state of two flags, both false by default; update it with copy.
 */
package uz.myid.android.sdk

data class WalletRegisterUIState(val opened: Boolean = false, val loading: Boolean = false)
