/*
 * On every emission, regardless of the Boolean, builds a cancellable wallet-deletion info dialog
 * with an icon and an action button, stores it on the fragment, shows it and attaches
 * CloseInactiveWalletCallback.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog

class CloseInactiveWalletObserver(val fragment: MyCardInfoFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // Kept in the fragment field so WalletClosedInfoObserver can dismiss it once the wallet is
        // closed.
        fragment.closeInactiveWalletInfoDialog = WalletInfoDialog.newInstance(
                description = fragment.getString(R.string.your_wallet_will_be_deleted),
                errorMessage = fragment.getString(R.string.wallet_freezing_info),
                actionText = fragment.getString(R.string.detailed_info),
                exitText = fragment.getString(R.string.close_wallet),
                showIcon = true,
                cancellable = true,
                showAction = true
        )
        fragment.closeInactiveWalletInfoDialog?.show(fragment.childFragmentManager,"")
        fragment.closeInactiveWalletInfoDialog?.callback =
            CloseInactiveWalletCallback(this)
    }

}
