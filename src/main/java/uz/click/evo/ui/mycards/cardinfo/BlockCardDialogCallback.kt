/*
 * Answers the block-card confirmation dialog. On confirm, the view model's card gets status -1,
 * and that same object is pushed to the card view and the operations adapter. Either answer
 * dismisses the dialog.
 */
package uz.click.evo.ui.mycards.cardinfo

import uz.click.evo.R
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.utils.views.CardView

class BlockCardDialogCallback(private val observer: BlockCardObserver, private val dialog: EvoAlertDialog)
    : OnDialogCallback{
    override fun onSuccess() {
        // With no card in the view model the update is skipped, but the dialog still closes.
        observer
            .fragment
            .viewModel
            .card
            .value
            ?.let {
                it.cardStatus = -1
                val myCard = observer
                    .fragment
                    .requireView()
                    .findViewById<CardView>(R.id.cvMyCard)
                myCard.setCardEntity(it)
                observer
                    .fragment
                    .operationsAdapter
                    .apply {
                        this.setCard(it)
                        notifyDataSetChanged()
                    }
            }
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
