/*
 * Shows a dialog with a message passed in through its arguments, plus a confirm button and a close
 * button. newInstance stores the message under "KEY_MESSAGE", and onViewCreated reads it back from
 * the same key. Both buttons dismiss the dialog, but only confirm calls the listener registered
 * through setListener. The listener is a plain field, so a recreated instance has no listener
 * until setListener is called again.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.visa

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import uz.click.evo.core.base.fragment.BaseDialogFragment
import uz.click.evo.databinding.DialogVisaStatusBinding
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.StyleIds

class VisaErrorStatusDialog : BaseDialogFragment<DialogVisaStatusBinding>(
    DialogVisaStatusBinding::inflate
) {

    /**
     * Stays null until setListener is called; the safe call in onConfirmClick means confirming
     * without a listener just closes the dialog.
     */
    private var listener: ConfirmListener? = null

    companion object {
        fun newInstance(message: String): VisaErrorStatusDialog {
            return VisaErrorStatusDialog().apply {
                arguments = bundleOf("KEY_MESSAGE" to message)
            }
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    override fun getTheme(): Int = StyleIds.TransparentDialog

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        // The listener is notified after dismiss() has been requested, so its code runs with the
        // dialog already on its way out.
        listener?.onConfirm()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments are missing, the key is absent or the value is not a String, the
        // message text is empty.
        val message by lazy { arguments?.get("KEY_MESSAGE") as? String ?: "" }
        binding.message.text = message

        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    /**
     * Gives the status bar and navigation bar the same translucent colour; it does nothing when
     * the dialog or its window is null.
     */
    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = ResourcesCompat.getColor(
            resources,
            ColorRes.transparent_black_blur_background,
            null
        )
        dialog?.window?.navigationBarColor = ResourcesCompat.getColor(
            resources,
            ColorRes.transparent_black_blur_background,
            null
        )
    }
}
