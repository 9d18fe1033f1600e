/*
 * Confirm dialog listener for a transfer response: confirming sends the payment id to the view
 * model, while open, exit, home, back and dismiss go through the activity's routing helper.
 */
package uz.click.evo.ui.transfer

import dialogs.ConfirmDialog
import uz.click.evo.data.remote.response.transfer.TransferBetweenCardsResponse

class PaymentConfirmListener(
    val response: TransferBetweenCardsResponse,
    val activity: TransferActivity,
    val dialog: ConfirmDialog
) : ConfirmDialog.Listener {

    override fun onOpen() {
        activity.routeSpecificallyActivity.openReceipt(activity)
    }

    override fun onConfirm() {
        // A null payment id leaves the dialog unchanged; otherwise it becomes non-dismissible once
        // confirmation is requested.
        response.paymentId?.let {
            activity.viewModel.confirmPayment(it)
            dialog.setDismissible(false)
        }
    }

    override fun onExit() {
        activity.routeSpecificallyActivity.route(
            activity,
            route = 4
        )
    }

    override fun onHome() {
        activity.routeSpecificallyActivity.home(activity)
    }

    override fun onBack() {
        activity.routeSpecificallyActivity.back(activity)
    }

    override fun onDismiss() {
        activity.routeSpecificallyActivity.back(activity)
    }
}
