/*
 * Maps each banner source variant to its matching wallet creation state.
 */
package uz.myid.android.sdk

import uz.click.evo.screens.transfer.history.core.models.CreateWalletType

fun toWalletState(source: BannerSource): WalletCreateState = when (source) {
    is BannerSource.Wallet -> {
        // Wallet sources become PREMIUM only when isPremium() is true, otherwise STANDARD.
        val type = if (source.isPremium())
            CreateWalletType.PREMIUM
        else CreateWalletType.STANDARD
        WalletCreateState.Wallet(type)
    }
    is BannerSource.Payload -> WalletCreateState.Payload(source.payload())
    BannerSource.Empty -> WalletCreateState.Empty
}
