/*
 * Shows an identification error dialog with two buttons and reports the user's choice to an
 * optional ErrorActionListener set by the caller. The primary button calls onPrimaryAction and the
 * secondary calls onDismiss, and each then closes the dialog. A cancel, such as a back press, also
 * reaches onDismiss. Both system bars take systemBarColor.
 */
package uz.click.evo.ui.identification.identificationdata.status

import android.app.Dialog
import android.os.Bundle
import android.view.View

import uz.click.evo.R
import uz.myid.android.sdk.DialogIdentificationErrorBinding
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.StyleIds

class IdentificationErrorDialog : Hilt_IdentificationErrorDialog<DialogIdentificationErrorBinding>(
    DialogIdentificationErrorBinding::inflate
) {

    interface ErrorActionListener {
        fun onPrimaryAction()
        fun onDismiss()
    }

    var listener: ErrorActionListener? = null

    override fun getTheme(): Int = StyleIds.dialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnCancelListener { onCancelRequested(dialog) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            primaryButton.setOnClickListener(::onActionClick)
            secondaryButton.setOnClickListener(::onDismissClick)
        }
    }

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor =
            ContextColors.getColor(resources, R.color.systemBarColor, null)
        dialog?.window?.navigationBarColor =
            ContextColors.getColor(resources, R.color.systemBarColor, null)
    }

    private fun onActionClick(view: View) {
        listener?.onPrimaryAction()
        dismiss()
    }

    private fun onDismissClick(view: View) {
        listener?.onDismiss()
        dismiss()
    }

    /**
     * Runs from the cancel listener set in onCreateDialog. Here the dialog is dismissed before
     * onDismiss fires, the reverse of the button handlers, and nothing happens while isCancelable
     * is false.
     */
    private fun onCancelRequested(dialog: Dialog) {
        if (isCancelable) {
            dialog.dismiss()
            listener?.onDismiss()
        }
    }
}
