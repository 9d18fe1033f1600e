package uz.myid.android.sdk

import uz.click.evo.screens.transfer.history.core.models.CreateWalletType

/**
 * Wallet banner state of the transfer history screen, as toWalletState builds it from a
 * BannerSource; Idle before the first banner arrives.
 */
sealed interface WalletCreateState {
    data object Idle : WalletCreateState
    data object Empty : WalletCreateState
    data class Wallet(val type: CreateWalletType) : WalletCreateState
    data class Payload(val payload: Any?) : WalletCreateState
}
