/*
 * Shows a bottom sheet whose confirm button behaves in one of two ways, decided by a Boolean
 * passed in at creation and stored under "KEY_IS_PREMIUM". When it is true, the button shows the
 * transfer title and confirming only closes the sheet. When it is false, the button shows the
 * premium title and confirming notifies the listener first. Cancel always just closes the sheet.
 */
package uz.click.evo.ui.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment
import uz.myid.android.sdk.DialogPremiumUserInfoBinding
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.StyleIds

class PremiumUserDialog :
    BaseBottomSheetDialogFragment<DialogPremiumUserInfoBinding>(PremiumDialogBindingInflater) {

    fun interface Listener {
        fun onConfirmed()
    }

    /**
     * Held only in this field; when it is null, confirming in the non-premium case just dismisses
     * the sheet.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    companion object {
        fun newInstance(fromP2PPayment: Boolean): PremiumUserDialog {
            return PremiumUserDialog().apply {
                // The fromP2PPayment argument is stored under "KEY_IS_PREMIUM", and onViewCreated
                // reads it as isPremium.
                arguments = bundleOf("KEY_IS_PREMIUM" to fromP2PPayment)
            }
        }
    }

    object PremiumDialogBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> DialogPremiumUserInfoBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): DialogPremiumUserInfoBinding {
            return DialogPremiumUserInfoBinding.inflate(
                inflater,
                container,
                attachToParent
            )
        }
    }

    /**
     * The listener runs only when isPremium is false, but the sheet closes in both cases.
     */
    fun onConfirmClick(isPremium: Boolean, view: View) {
        if (!isPremium) {
            listener?.onConfirmed()
        }
        dismiss()
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This style call is in onCreate because it must come before the dialog is built.
        setStyle(STYLE_NORMAL, StyleIds.StyleP2PInfoDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or non-Boolean argument counts as false, which gives the premium title and a
        // confirm that notifies the listener.
        val isPremium = arguments?.get("KEY_IS_PREMIUM") as? Boolean ?: false

        if (isPremium) {
            binding.buttonConfirm.text = getString(ResourceIds7.button_transfer_title)
        } else {
            binding.buttonConfirm.text = getString(ResourceIds7.button_premium_title)
        }

        binding.buttonCancel.setOnClickListener(::onCancelClick)
        // The lambda keeps the isPremium value read once here and passes it to each confirm click.
        binding.buttonConfirm.setOnClickListener {
            onConfirmClick(isPremium, it)
        }
    }
}
