/*
 * Handles the buttons of the card-removed dialog. Confirming starts PickCardTypeActivity and
 * closes the host activity; cancelling triggers a back press on it.
 */
package uz.click.evo.ui.mycards.cardinfo

import android.content.Intent
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback

class CardRemovedDialogCallback(private val observer: CardRemovedObserver, private val dialog: EvoAlertDialog) :
    OnDialogCallback {
    override fun onSuccess() {
        val intent = Intent(observer.fragment.activity, PickCardTypeActivity::class.java)
        observer.fragment.startActivity(intent)
        dialog.dismiss()
        // The host activity is finished last, after the new activity has started. The safe call
        // skips this if the fragment is no longer attached.
        observer.fragment.activity?.finish()
    }

    override fun onCancel() {
        observer.fragment.activity?.onBackPressed()
        dialog.dismiss()
    }
}
