/*
 * Bottom sheet that asks the user to confirm or cancel. Both buttons dismiss the sheet, but only
 * confirm calls the listener set through setListener. Because ConfirmListener is a fun interface,
 * callers can pass a lambda.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.visa3ds

import android.os.Bundle
import android.view.View
import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment
import uz.click.evo.databinding.DialogVisa3dSecureBinding
import uz.myid.android.sdk.StyleIds

class Visa3DSecureDialog :
    BaseBottomSheetDialogFragment<DialogVisa3dSecureBinding>(DialogVisa3dSecureBinding::inflate) {

    /**
     * Held only by this instance; after recreation it is null until set again, so confirm would
     * only dismiss.
     */
    private var listener: ConfirmListener? = null

    fun interface ConfirmListener {
        fun onConfirm()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        listener?.onConfirm()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the translucent style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, StyleIds.TranslucentBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancel.setOnClickListener(::onCancelClick)
        binding.confirm.setOnClickListener(::onConfirmClick)
    }
}
