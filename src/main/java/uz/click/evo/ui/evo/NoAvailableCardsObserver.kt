/*
 * Shows an alert when no cards are available for transfer. The alert offers to add a card, which
 * opens PickCardTypeActivity, or to go back. The Boolean value is not read, even when it is null.
 */
package uz.click.evo.ui.evo

import android.content.Intent
import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback

class NoAvailableCardsObserver(private val fragment: EvoFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        val dialog = fragment.childFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)
        // The lookup uses the class-name tag, so any visible EvoAlertDialog in the child fragment
        // manager suppresses this one, whatever its message.
        if (dialog == null || !dialog.isAdded || !dialog.isVisible) {
            val dialog = EvoAlertDialog.newInstance(
                title = "",
                subTitle = fragment.getString(R.string.no_available_cards_for_transfer),
                successButtonText = fragment.getString(R.string.add),
                errorButtonText = fragment.getString(R.string.back)
            )
            dialog.show(fragment.childFragmentManager, EvoAlertDialog::class.java.name)
            dialog.setCallback(object : OnDialogCallback {
                override fun onSuccess() {
                    dialog.dismiss()
                    // The dialog is dismissed before the card type picker is started.
                    fragment.startActivity(Intent(fragment.requireActivity(), PickCardTypeActivity::class.java))
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
        }
    }
}
