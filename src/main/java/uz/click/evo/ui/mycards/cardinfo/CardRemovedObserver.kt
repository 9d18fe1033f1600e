/*
 * Reacts to a card-removal event in two steps. It asks the fragment's view model to refresh its
 * cards, then shows an EvoAlertDialog with the done and card-deleted texts. A
 * CardRemovedDialogCallback is wired to that dialog's buttons.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.utils.dialogs.EvoAlertDialog

class CardRemovedObserver(val fragment: MyCardInfoFragment) : Observer<Long> {
    /**
     * The emitted value is never read, so every emission, including null, triggers the same
     * refresh and dialog.
     */
    override fun onChanged(value: Long?) {
        fragment.viewModel.updateCards()
        val dialog = EvoAlertDialog.newInstance(
            fragment.getString(R.string.done),
            fragment.getString(R.string.card_is_deleted),
            false,
            false,
            null,
            null,
            null,
            56f,
            20f,
            R.color.successSecondaryColor,
            false,
            false
        )
        dialog.show(fragment.childFragmentManager, "CardRemovedDialog")
        // The callback is attached after show. It keeps this observer so it can reach the fragment
        // and its activity.
        val callback = CardRemovedDialogCallback(this, dialog)
        dialog.setCallback(callback)
    }
}
