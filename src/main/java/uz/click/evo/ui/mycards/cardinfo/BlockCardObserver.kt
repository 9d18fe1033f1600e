/*
 * Each time the observed LiveData emits, whatever the Boolean value, opens a dialog asking to
 * confirm blocking the card and wires BlockCardDialogCallback to handle the answer.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.utils.dialogs.EvoAlertDialog

class BlockCardObserver(val fragment: MyCardInfoFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        val dialog = EvoAlertDialog.newInstance(fragment.getString(R.string.do_u_really_want_to_block_card), "", false)
        dialog.show(fragment.childFragmentManager, "BlockDialog")
        dialog.setCallback(BlockCardDialogCallback(this, dialog))
    }
}
