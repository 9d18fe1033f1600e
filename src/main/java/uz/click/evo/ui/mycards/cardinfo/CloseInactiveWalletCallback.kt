/*
 * Action button handler for the close-inactive-wallet dialog; it asks the fragment's view model to
 * close the wallet.
 */
package uz.click.evo.ui.mycards.cardinfo

import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoActionCallback

class CloseInactiveWalletCallback(
    private val observer: CloseInactiveWalletObserver
) : WalletInfoActionCallback {
    override fun onAction() {
        observer.fragment.viewModel.closeWallet()
    }
}
