/*
 * A bottom sheet that offers ways to scan a card and reports the chosen one to a CardScanListener.
 * newInstance stores an NFC flag in the arguments, and onViewCreated reads that flag to show or
 * hide the primary button. The cancel, primary and secondary buttons each call their listener
 * method before dismissing, while the close button only dismisses. The listener is a plain field
 * set through setListener, not part of the arguments, so it must be set before the user taps
 * anything.
 */
package uz.click.evo.ui.transfer.history.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment
import uz.myid.android.sdk.AppColors
import uz.myid.android.sdk.DialogPickContactOrCardBinding
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

/**
 * Dialog to choose a method for card scan.
 */
class CardScanMethodDialog : BaseBottomSheetDialogFragment<DialogPickContactOrCardBinding>(DialogPickContactOrCardBinding::inflate) {

    private var listener: CardScanListener? = null

    fun setListener(listener: CardScanListener) {
        this.listener = listener
    }

    override fun configureDialog(dialog: Dialog?) {
        // Both the status bar and the navigation bar get the same systemBar color; the ?. chain
        // skips this when the dialog or its window is null.
        dialog?.window?.statusBarColor = ContextColors.getColor(resources, AppColors.systemBar, null)
        dialog?.window?.navigationBarColor = ContextColors.getColor(resources, AppColors.systemBar, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the bottom sheet style actually applies
        // to it.
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, as when built without newInstance, the primary button keeps whatever
        // visibility the layout gives it.
        arguments?.let { args ->
            if(args.getBoolean("NFC", false))
                binding.primaryButton.show()
            else
                binding.primaryButton.hide()
        }

        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.secondaryButton.setOnClickListener(::onSecondaryClicked)
        binding.primaryButton.setOnClickListener(::onPrimaryClicked)
        binding.closeButton.setOnClickListener(::onDismissClicked)
    }

    private fun onCancelClicked(view : View) {
        // The callback runs before dismiss, so the listener still sees the dialog attached; with
        // no listener set, the tap only dismisses.
        listener?.onCancelAction()
        dismiss()
    }

    private fun onPrimaryClicked(view : View) {
        listener?.onPrimaryAction()
        dismiss()
    }

    private fun onSecondaryClicked(view : View) {
        listener?.onSecondaryAction()
        dismiss()
    }

    private fun onDismissClicked(view : View) {
        dismiss()
    }

    /**
     * The primary action is only reachable when the dialog was created with nfc = true, since the
     * button is hidden otherwise.
     */
    interface CardScanListener {
        fun onPrimaryAction()
        fun onCancelAction()
        fun onSecondaryAction()
    }

    companion object {
        fun newInstance(nfc: Boolean) = CardScanMethodDialog().apply {
            arguments = Bundle().apply {
                putBoolean("NFC", nfc)
            }
        }
    }
}
