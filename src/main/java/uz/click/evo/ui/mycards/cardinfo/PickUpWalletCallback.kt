/*
 * Action handler for the pick-up info dialog; it dismisses that dialog only, leaving whatever lies
 * beneath it open.
 */
package uz.click.evo.ui.mycards.cardinfo

import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoActionCallback
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog

class PickUpWalletCallback(
        private val notifyDialog: WalletInfoDialog
) : WalletInfoActionCallback {
    override fun onAction() {
        notifyDialog.dismiss()
    }
}
