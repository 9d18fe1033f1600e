package uz.click.evo.ui.removeresrictions.verify

import dialogs.RetryDialog

/**
 * Sends RetryDialog button presses back to the activity that owns the dialog.
 */
class ConfirmListener(private val activity: VerifyFaceActivity) : RetryDialog.Listener {
    override fun onContinueClick() {
        activity.routeSpecificallyActivity.open(activity)
    }

    override fun onCallClick() {
        activity.callSupportPhone()
    }
}
