/*
 * Forwards the dialog action to closeWallet on the view model of the observer's fragment.
 */
package uz.click.evo.ui.mycards.cardinfo

import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoActionCallback

internal class WalletCloseCallback(private val observer: WalletCloseObserver) : WalletInfoActionCallback {

    override fun onAction() {
        observer.fragment.viewModel.closeWallet()
    }
}
