/*
 * Shows a bottom sheet telling the user that a service needs identification, with the service
 * title set in the message, and notifies a listener when the user confirms. newInstance stores the
 * title in arguments, and onViewCreated reads it back and wires both buttons. The host registers
 * the listener through setConfirmListener; without one, confirm only closes the sheet.
 */
package uz.click.evo.ui.more

import android.os.Bundle
import android.view.View
import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment
import uz.myid.android.sdk.DialogIdentificationRequiredBinding
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.StyleIds

class IdentificationRequiredDialog : BaseBottomSheetDialogFragment<DialogIdentificationRequiredBinding>(DialogIdentificationRequiredBinding::inflate) {

    companion object {
        private const val KEY_SERVICE_TITLE = "key_service_title"

        fun newInstance(serviceTitle: String): IdentificationRequiredDialog {
            val args = Bundle().apply {
                putString(KEY_SERVICE_TITLE, serviceTitle)
            }
            return IdentificationRequiredDialog().apply {
                arguments = args
            }
        }
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    /**
     * Held only in this field and not in arguments, so a recreated dialog has no listener until it
     * is set again.
     */
    private var confirmListener: OnConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.BaseBottomSheetStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing title both give an empty string, so the message is
        // formatted with nothing inserted.
        val serviceTitle = arguments?.getString(KEY_SERVICE_TITLE, "") ?: ""
        binding.tvMessage.text = getString(ResourceIds7.text_identification_required_service, serviceTitle)
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
    }

    fun setConfirmListener(listener: OnConfirmListener?) {
        confirmListener = listener
    }

    private fun onConfirmClick(view: View) {
        // The sheet is dismissed before the callback runs, so the listener is called after the
        // close is requested.
        dismiss()
        confirmListener?.onConfirm()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
