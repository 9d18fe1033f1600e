/*
 * Dialog listener offering to resend a transfer payment: resend asks the view model to resend by
 * the response's payment id, and the other buttons route through the activity's helper, with exit
 * on route 4.
 */
package uz.click.evo.ui.transfer

import dialogs.ConfirmDialog
import uz.click.evo.data.remote.response.transfer.TransferBetweenCardsResponse

class ResendPaymentListener(
    val response: TransferBetweenCardsResponse,
    val activity: TransferActivity
) : ConfirmDialog.Listener {

    override fun onOpen() {
        activity.routeSpecificallyActivity.openReceipt(activity)
    }

    override fun onResend() {
        // Nothing is sent when the response carries no payment id.
        response.paymentId?.let {
            activity.viewModel.resendPayment(it)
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
