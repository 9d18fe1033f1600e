/*
 * On every emission, first closes any wallet info dialogs stored on the fragment. It then shows a
 * non-cancellable wallet-closed notice whose button, handled by WalletCloseInfoCallback, finishes
 * the activity.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog

class WalletClosedInfoObserver(val fragment: MyCardInfoFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        fragment.walletCloseInfoDialog?.dismiss()
        fragment.closeInactiveWalletInfoDialog?.dismiss()
        val walletClosedInfoDialog = WalletInfoDialog.newInstance(
                errorMessage = fragment.getString(R.string.wallet_closed_info),
                exitText = fragment.getString(R.string.to_home_page),
                cancellable = false
        )
        walletClosedInfoDialog.show(fragment.childFragmentManager, "")
        walletClosedInfoDialog.callback =
            WalletCloseInfoCallback(this)
    }
}
