/*
 * Button handler of the wallet-closed dialog; it finishes the hosting activity, leaving the card
 * screen.
 */
package uz.click.evo.ui.mycards.cardinfo

import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoActionCallback

class WalletCloseInfoCallback(private val observer: WalletClosedInfoObserver) : WalletInfoActionCallback {
    override fun onAction() {
        observer.fragment.activity?.finish()
    }
}
