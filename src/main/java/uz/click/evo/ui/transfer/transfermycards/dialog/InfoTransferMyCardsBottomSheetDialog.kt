/*
 * Shows an info bottom sheet with cancel and confirm buttons and reports the outcome through an
 * optional Callback. Confirm calls onConfirm and then dismisses, which triggers the onDismiss
 * override. A confirm therefore delivers onConfirm followed by onDismiss, while cancel or any
 * other dismissal delivers only onDismiss.
 */
package uz.click.evo.ui.transfer.transfermycards.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment
import uz.myid.android.sdk.FragmentBottomSheetInfoBetweenCardTransferBinding
import uz.myid.android.sdk.StyleIds

class InfoTransferMyCardsBottomSheetDialog :
    BaseBottomSheetDialogFragment<FragmentBottomSheetInfoBetweenCardTransferBinding>(
        FragmentBottomSheetInfoBetweenCardTransferBinding::inflate
    ) {

    interface Callback {
        fun onConfirm()
        fun onDismiss()
    }

    /**
     * When this is null, both buttons still close the sheet.
     */
    private var callback: Callback? = null

    fun setCallback(listener: Callback?) {
        callback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.InfoBottomSheetDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal, including the one that follows confirm, so callers must
        // not treat it as a cancel.
        callback?.onDismiss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)

    }

    private fun onConfirmClick(view: View) {
        // onConfirm is called before dismiss, so the callback always sees the confirm before the
        // dismiss.
        callback?.onConfirm()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

}
