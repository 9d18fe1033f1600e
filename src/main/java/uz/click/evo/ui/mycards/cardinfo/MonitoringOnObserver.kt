/*
 * Each emission builds an enable-monitoring confirmation that carries the monitoring disclaimer as
 * its message, stores it in the fragment's monitoringOnDialog field, and shows it. Confirming
 * calls turnMonitoringOn, and cancelling dismisses the dialog through that field.
 */
package uz.click.evo.ui.mycards.cardinfo

import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback

internal class MonitoringOnObserver(private val fragment: MyCardInfoFragment) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        fragment.monitoringOnDialog = EvoAlertDialog.newInstance(
                fragment.getString(R.string.enable_monitoring),
                fragment.getString(R.string.monitoring_disclaimer),
                false,
                true
        )
        fragment.monitoringOnDialog?.show(fragment.childFragmentManager, "MonitoringDialog")
        fragment.monitoringOnDialog?.setCallback(object : OnDialogCallback {
            override fun onSuccess() {
                // Success leaves dismissal to other code; the dialog stays referenced by the
                // fragment.
                fragment.viewModel.turnMonitoringOn()
            }

            override fun onCancel() {
                fragment.monitoringOnDialog?.dismiss()
            }
        })
    }
}
