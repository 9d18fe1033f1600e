/*
 * On every emission, builds a cancellable info dialog showing the current wallet balance and the
 * freezing notice. It stores the dialog in the fragment's walletFreezeInfoDialog, shows it and
 * attaches WalletFreezeInfoCallback.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import com.app.basemodule.extensions.formatDecimals
import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog

class WalletFreezeInfoObserver(val fragment: MyCardInfoFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // Stored on the fragment so WalletFreezedObserver can dismiss it before showing its own
        // dialog.
        fragment.walletFreezeInfoDialog = WalletInfoDialog.newInstance(
                description = fragment.getString(R.string.wallet_balance) +
                        " ${(fragment.viewModel.card.value as CardDto)
                                .balance
                                ?.formatDecimals()}" +
                        " ${fragment.getString(R.string.abbr)}",
                errorMessage = fragment.getString(R.string.wallet_freezing_info),
                actionText = fragment.getString(R.string.detailed_info),
                exitText = fragment.getString(R.string.close_wallet),
                showIcon = true,
                cancellable = true,
                showAction = true
        )
        fragment.walletFreezeInfoDialog
                ?.show(fragment.childFragmentManager, "")
        fragment.walletFreezeInfoDialog?.callback = WalletFreezeInfoCallback(this)
    }
}
