/*
 * Shows the notification layout as a dialog with a transparent theme. On Lollipop and newer it
 * tints the dialog window's status and navigation bars dark. Its close button notifies the
 * optional callback, then dismisses the dialog.
 */
package uz.click.evo.utils.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import kotlinx.android.synthetic.main.dialog_notification.view.*
import uz.click.evo.R

class HintWalletCreateBirhDateDialog : DialogFragment() {
    /**
     * Optional; when null, the close button still dismisses the dialog without notifying anyone.
     */
    var callback: NotificationDialogCallback? = null

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_notification, container, false).apply {
        // The window bar colour setters exist only from API 21, so older devices skip the tinting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this@HintWalletCreateBirhDateDialog.dialog?.window?.apply {
                statusBarColor =
                    ResourcesCompat.getColor(this@HintWalletCreateBirhDateDialog.resources, R.color.colorBackgroundDark, null)

                navigationBarColor =
                    ResourcesCompat.getColor(this@HintWalletCreateBirhDateDialog.resources, R.color.colorBackgroundDark, null)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().apply {
            btnClose.setOnClickListener {
                // The callback runs before dismiss, so it fires while the dialog is still
                // attached.
                callback?.onClose()
                dismiss()
            }
        }
    }
}
