/*
 * On every emission, whatever its Boolean value, opens a confirmation dialog asking to unblock the
 * card and hands the answer to UnblockCardDialogCallback.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.utils.dialogs.EvoAlertDialog

class UnblockCardObserver(val fragment: MyCardInfoFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        val dialog = EvoAlertDialog.newInstance(fragment.getString(R.string.unblock_card), "", false)
        dialog.show(fragment.childFragmentManager, "BlockDialog")
        dialog.setCallback(UnblockCardDialogCallback(this, dialog))
    }
}
