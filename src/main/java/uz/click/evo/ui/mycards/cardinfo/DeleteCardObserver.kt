/*
 * Shows a delete-card confirmation on every change of the observed value, whatever that value is.
 * Confirming calls removeCard on the fragment's view model and then closes the dialog; cancelling
 * only closes it.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback

internal class DeleteCardObserver(private val fragment: MyCardInfoFragment) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        // The dialog lives only in this call, so the fragment keeps no reference to it.
        val dialog = EvoAlertDialog.newInstance(
                fragment.getString(R.string.do_you_want_to_delete_card),
                "",
                false
        )
        dialog.show(fragment.childFragmentManager, "Alert")
        dialog.setCallback(object : OnDialogCallback {
            override fun onSuccess() {
                fragment.viewModel.removeCard()
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
    }
}
