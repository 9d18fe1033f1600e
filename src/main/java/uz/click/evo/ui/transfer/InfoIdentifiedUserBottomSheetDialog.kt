/*
 * Shows a bottom sheet with confirm and cancel buttons. The confirm text is chosen from an
 * "IS_IDENTIFICATION" flag in the fragment arguments. Confirm notifies an optional listener and
 * then dismisses the sheet, while cancel only dismisses it. The listener is set after
 * construction, and only the flag travels in the arguments.
 */
package uz.click.evo.ui.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment
import uz.myid.android.sdk.DialogIdentificationIdentificationTransferInfoBinding
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.StyleIds

class InfoIdentifiedUserBottomSheetDialog :
    BaseBottomSheetDialogFragment<DialogIdentificationIdentificationTransferInfoBinding>(
        InfoDialogBindingInflater
    ) {

    fun interface Listener {
        fun onConfirmed()
    }

    /**
     * Kept only in memory and never put into the arguments; when it is null, confirming just
     * closes the sheet.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }


    companion object {
        fun newInstance(isIdentification: Boolean): InfoIdentifiedUserBottomSheetDialog {
            return InfoIdentifiedUserBottomSheetDialog().apply {
                // Put in the arguments so onViewCreated can read the flag back.
                arguments = bundleOf("IS_IDENTIFICATION" to isIdentification)
            }
        }
    }

    object InfoDialogBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> DialogIdentificationIdentificationTransferInfoBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): DialogIdentificationIdentificationTransferInfoBinding {
            return DialogIdentificationIdentificationTransferInfoBinding.inflate(
                inflater,
                container,
                attachToParent
            )
        }
    }


    fun onConfirmClick(view: View) {
        // The listener runs before dismiss, so the caller reacts while the fragment is still
        // attached.
        listener?.onConfirmed()
        dismiss()
    }

    fun onCancelClick(view: View) {
        dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This style call is in onCreate because DialogFragment applies the style when it builds
        // the dialog, which happens later.
        setStyle(STYLE_NORMAL, StyleIds.StyleP2PInfoDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the key is missing or not a Boolean, the value is null, which falls into the else
        // branch below.
        val isIdentification = arguments?.get("IS_IDENTIFICATION") as? Boolean

        if (isIdentification == true) {
            // Only an explicit true gives the transfer title; false or null give the P2P title.
            binding.buttonConfirm.text = getString(ResourceIds7.button_transfer_title)
        } else {
            binding.buttonConfirm.text = getString(ResourceIds7.button_p2p_title)
        }

        binding.buttonCancel.setOnClickListener(::onCancelClick)
        binding.buttonConfirm.setOnClickListener(::onConfirmClick)
    }
}
