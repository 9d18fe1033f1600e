/*
 * Action handler of the frozen-balance dialog; it finishes the hosting activity, closing the card
 * screen.
 */
package uz.click.evo.ui.mycards.cardinfo

import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoActionCallback

class WalletFreezedCallback(private val observer: WalletFreezedObserver) : WalletInfoActionCallback {
    override fun onAction() {
        observer.fragment.activity?.finish()
    }
}
