/*
 * Each emission shows a cancelable wallet-closing info dialog with an info icon and a close-wallet
 * button, and stores it in the fragment's walletCloseInfoDialog field. Its action calls
 * closeWallet on the view model, which is the same step WalletCloseCallback takes.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoActionCallback
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog

internal class WalletCloseInfoObserver(private val fragment: MyCardInfoFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        val info = fragment.getString(R.string.wallet_closing_info)
        val negativeBtnTxt = fragment.getString(R.string.close_wallet)
        fragment.walletCloseInfoDialog = WalletInfoDialog.newInstance(
                info = info,
                negativeBtnTxt = negativeBtnTxt, needInfoIcon = true, isCancelable = true
        )
        // The dialog is shown under an empty tag, so it cannot be told apart from other untagged
        // fragments when looked up by tag.
        fragment.walletCloseInfoDialog?.show(fragment.childFragmentManager, "")
        fragment.walletCloseInfoDialog?.setCallback(object : WalletInfoActionCallback {
            override fun onAction() {
                fragment.viewModel.closeWallet()
            }
        })
    }
}
