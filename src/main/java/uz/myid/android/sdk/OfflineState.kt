/*
 * Offline-mode flags, each false unless set; change one through the data class copy.
 */
package uz.myid.android.sdk

data class OfflineState(
    val isClickPassEnabled: Boolean = false,
    val showGoOnlineOnceDialog: Boolean = false,
    val showNoCardsDialog: Boolean = false,
    val showClickPassDisabledDialog: Boolean = false
)
