/*
 * Handles the confirm dialog for a card-to-card transfer response: it can restart the transfer
 * screen, save the response's OFD barcode, confirm the payment, or navigate through the activity's
 * routing helper.
 */
package uz.click.evo.ui.transfer

import android.content.Intent
import dialogs.ConfirmDialog
import uz.click.evo.data.remote.response.transfer.TransferBetweenCardsResponse

class ConfirmPaymentListener(
    val response: TransferBetweenCardsResponse,
    val activity: TransferActivity,
    val dialog: ConfirmDialog
) : ConfirmDialog.Listener {

    override fun onOpen() {
        val i =
            TransferActivity.newIntent(activity, activity.viewModel.currentTransfer()).apply {
                // CLEAR_TOP removes screens above an existing transfer screen, which then starts
                // again with the view model's current transfer.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        activity.startActivity(i)
    }

    override fun onSave() {
        activity.viewModel.saveOfdBarcode(response.ofdBarcodeData)
    }

    override fun onHome() {
        activity.routeSpecificallyActivity.home(activity)
    }

    override fun onConfirm() {
        // A null payment id does nothing; otherwise the dialog becomes non-dismissible once
        // confirmation is requested.
        response.paymentId?.let {
            activity.viewModel.confirmPayment(it)
            dialog.setDismissible(false)
        }
    }

    override fun onBack() {
        activity.routeSpecificallyActivity.back(activity)
    }

    override fun onDismiss() {
        activity.routeSpecificallyActivity.back(activity)
    }
}
