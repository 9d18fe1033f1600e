/*
 * Each emission builds a disable-monitoring confirmation, stores it in the fragment's
 * monitoringOffDialog field, and shows it. Confirming calls turnMonitoringOff on the view model,
 * and cancelling dismisses the dialog through that field.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback

internal class MonitoringOffObserver(private val fragment: MyCardInfoFragment) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        fragment.monitoringOffDialog = EvoAlertDialog.newInstance(
                fragment.getString(R.string.disable_monitoring),
                "",
                false,
                true
        )
        fragment.monitoringOffDialog?.show(fragment.childFragmentManager, "MonitoringDialog")
        fragment.monitoringOffDialog?.setCallback(object : OnDialogCallback {
            override fun onSuccess() {
                // Unlike cancel, success does not dismiss here, so the dialog remains open and
                // reachable through the fragment field.
                fragment.viewModel.turnMonitoringOff()
            }

            override fun onCancel() {
                fragment.monitoringOffDialog?.dismiss()
            }
        })
    }
}
