/*
 * Shows a bottom sheet that the user cannot dismiss by tapping outside it or pressing back. It
 * offers a button that opens the system VPN settings, and an action button that reports to a
 * listener and then closes the sheet.
 */
package uz.click.evo.ui.auth.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.R
import uz.click.evo.databinding.DialogVpnActiveBinding

@AndroidEntryPoint
class VpnActiveDialog : Hilt_VpnActiveDialog<DialogVpnActiveBinding>(
    DialogVpnActiveBinding::inflate
) {

    private var listener: VpnActionListener? = null

    fun setListener(listener: VpnActionListener) {
        this.listener = listener
    }

    override fun getTheme(): Int {
        return R.style.MaterialAlertBottomDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Only btnAction can close the sheet.
        isCancelable = false

        binding.btnSettings.setOnClickListener {
            // NEW_TASK is set so the settings screen opens as its own task.
            val intent = Intent("android.net.vpn.SETTINGS").apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // If no activity handles the intent, the exception is swallowed and the sheet stays
            // open.
            try {
                startActivity(intent)
            } catch (e: Exception) {
            }
        }

        binding.btnAction.setOnClickListener {
            listener?.onAction()
            dismiss()
        }
    }

    /**
     * Both system bars are painted white to match the sheet.
     */
    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.white, null)
        dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.white, null)
    }

    interface VpnActionListener {
        fun onAction()

    }
}
