/*
 * Answers the unblock-card confirmation dialog. On confirm, the view model's card gets status 1,
 * the card view is made editable and given that card, and the operations adapter is rebound.
 * Either answer dismisses the dialog.
 */
package uz.click.evo.ui.mycards.cardinfo

import uz.click.evo.R
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.utils.views.CardView

class UnblockCardDialogCallback(private val observer: UnblockCardObserver, private val dialog: EvoAlertDialog)
    : OnDialogCallback {
    override fun onSuccess() {
        observer
            .fragment
            .viewModel
            .card
            .value
            ?.let {
                it.cardStatus = 1
                val myCard = observer
                    .fragment
                    .requireView()
                    .findViewById<CardView>(R.id.cvMyCard)
                // Runs only when a card is present; editing is switched on before the updated card
                // is set on the same cvMyCard view.
                myCard.enableEditing()
                observer
                    .fragment
                    .requireView()
                    .findViewById<CardView>(R.id.cvMyCard)
                    .setCardEntity(it)
                observer
                    .fragment
                    .operationsAdapter
                    .apply {
                        setCard(it)
                        notifyDataSetChanged()
                    }
            }
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
