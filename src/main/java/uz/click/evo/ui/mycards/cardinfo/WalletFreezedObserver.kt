/*
 * On every emission, dismisses the freeze-info dialog kept on the fragment. It then shows a
 * non-cancellable frozen-balance notice whose button, via WalletFreezedCallback, finishes the
 * activity.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog

class WalletFreezedObserver(val fragment: MyCardInfoFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        fragment.walletFreezeInfoDialog?.dismiss()
        val walletFreezedDialog = WalletInfoDialog.newInstance(
                description = fragment.getString(R.string.wallet_balance_freezed),
                actionText = fragment.getString(R.string.detailed_info),
                exitText = fragment.getString(R.string.to_home_page),
                cancellable = false
        )
        // The new dialog is not stored on the fragment, so none of the observers here can dismiss
        // it.
        walletFreezedDialog.show(fragment.childFragmentManager, "")
        walletFreezedDialog.callback = WalletFreezedCallback(this)
    }
}
