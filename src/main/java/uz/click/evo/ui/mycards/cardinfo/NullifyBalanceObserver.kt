/*
 * On every emission, opens the nullify-balance dialog with the current card's balance. It keeps
 * the dialog in the fragment's nullifyDialog field so the listener can dismiss it, then attaches
 * NullifyBalanceListener.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletNullifyBalanceDialog

class NullifyBalanceObserver(val fragment: MyCardInfoFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        fragment.nullifyDialog = WalletNullifyBalanceDialog.newInstance(
                balanceAmount = (fragment.viewModel.card.value!! as CardDto).balance!!
        )
        fragment.nullifyDialog?.show(fragment.childFragmentManager, "")
        fragment.nullifyDialog?.setListener(NullifyBalanceListener(this))
    }
}
