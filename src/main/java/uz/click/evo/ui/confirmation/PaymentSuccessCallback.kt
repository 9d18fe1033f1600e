/*
 * On success, dismisses the dialog and then closes the fragment's activity through
 * routeSpecificallyActivity, skipping the close when the fragment has no activity; cancel does
 * nothing.
 */
package uz.click.evo.ui.confirmation

import uz.click.evo.ui.cardapplication.order_card.SuccessAlertDialog
import uz.myid.android.sdk.ResultCallback8

class PaymentSuccessCallback(
    val dialog: SuccessAlertDialog,
    val fragment: ConfirmFragment
) : ResultCallback8 {



    override fun onSuccess() {
        dialog.dismiss()
        val navigator = fragment.routeSpecificallyActivity
        val activity = fragment.activity ?: return
        navigator.close(activity)
    }

    override fun onCancel() {
        // ignore
    }


}
