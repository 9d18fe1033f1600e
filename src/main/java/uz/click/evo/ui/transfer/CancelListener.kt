/*
 * Maps the confirm dialog's buttons onto the transfer activity's routing helper: open shows the
 * receipt, exit passes route 4, and home and back navigate through the helper.
 */
package uz.click.evo.ui.transfer

import dialogs.ConfirmDialog

class CancelListener(val activity: TransferActivity) : ConfirmDialog.Listener {

    override fun onOpen() {
        activity.routeSpecificallyActivity.openReceipt(activity)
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

    /**
     * Dismissing the dialog is handled the same as a back press.
     */
    override fun onDismiss() {
        activity.routeSpecificallyActivity.back(activity)
    }
}
