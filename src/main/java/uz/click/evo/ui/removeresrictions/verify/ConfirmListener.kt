/*
 * Maps the buttons of the blocked-request dialog: confirm opens the main screen through the
 * activity's router, and cancel dials support.
 */
package uz.click.evo.ui.removeresrictions.verify

import uz.click.evo.ui.removeresrictions.dialog.CallbackRequestStatusDialog as RetryDialog

class ConfirmListener(private val activity: VerifyFaceActivity) : RetryDialog.ClickListener {
    override fun onConfirm() {
        activity.routeSpecificallyActivity.openMain(activity)
    }

    override fun onCancel() {
        activity.callSupportPhone()
    }
}
