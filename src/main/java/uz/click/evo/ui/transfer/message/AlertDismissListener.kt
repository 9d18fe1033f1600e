/*
 * Ends the transfer message screen when the alert closes: success and cancel dismiss the dialog
 * and then finish the activity, while dismiss runs the default handler first.
 */
package uz.click.evo.ui.transfer.message

import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.DialogCallback
import uz.myid.android.sdk.Logger

class AlertDismissListener(val dialog: EvoAlertDialog, val activity: TransferMessageActivity) : DialogCallback {

    /**
     * Only the interface default runs here, and the activity stays open.
     */
    override fun onAction() {
        super.onAction()
    }

    override fun onCancel() {
        Logger.log("onCancel is the same as onSuccess")
        this.dialog.dismiss()
        this.activity.finish()
    }

    override fun onDismiss() {
        super.onDismiss()
        this.activity.finish()
    }

    override fun onSuccess() {
        this.dialog.dismiss()
        this.activity.finish()
    }
}
