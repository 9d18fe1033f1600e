/*
 * Shows one AutoPayment, taken from the arguments bundle that newInstance fills, in a bottom
 * sheet: its name, value and status text, plus a colour, icon and title chosen by its status. The
 * delete and resume rows appear only for schedule-based payments, and the pause row is always
 * visible. A row click passes the payment to the listener given through setListener and then
 * closes the dialog. The listener is a plain field, so a recreated dialog has none until
 * setListener is called again.
 */
package uz.click.evo.ui.autopayments.info

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.data.local.entity.AutoPayment
import uz.myid.android.sdk.ActivationState
import uz.myid.android.sdk.AutoPayType
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DialogBottomSheetAutoPaymentInfoBinding
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

/**
 * Represents auto payment info bottom sheet dialog.
 */
@AndroidEntryPoint
class AutoPaymentInfoBottomSheetDialog :
    Hilt_AutoPaymentInfoBottomSheetDialog<DialogBottomSheetAutoPaymentInfoBinding>(
        DialogBottomSheetAutoPaymentInfoBinding::inflate
    ) {

    /**
     * Stays null until setListener is called; without a listener, row clicks still close the
     * dialog.
     */
    private var listener: Listener? = null

    interface Listener {
        /**
         * Pause auto payment.
         */
        fun onPause(item: AutoPayment)

        /**
         * Resume auto payment.
         */
        fun onResume(item: AutoPayment)

        /**
         * Delete auto payment.
         */
        fun onDelete(item: AutoPayment)
    }

    /**
     * Sets listener for auto payment info.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only works before the dialog is created, which is why it is called here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.BottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An argument of another type is treated as missing
        val payment = arguments?.get(ARGUMENT) as? AutoPayment
        // With no payment, each text is set to null, which a TextView shows as empty.
        binding.subtitleText.text = payment?.name
        binding.valueText.text = payment?.value?.trim()
        binding.captionText.text = payment?.statusText?.trim()
        // Without a payment, the icon, title and caption colour keep their layout defaults.
        payment?.let { updateStatus(item = it) }
        // A null payment fails this check, so a missing argument hides the delete and resume rows.
        if (payment?.autoPayType == AutoPayType.BY_SCHEDULE) {
            binding.rowOne.show()
            binding.rowThree.show()
        } else {
            binding.rowOne.hide()
            binding.rowThree.hide()
        }

        binding.rowThree.setOnClickListener {
            // A null payment returns from the lambda before dismiss(), so the dialog stays open;
            // the same holds for the other two rows.
            listener?.onResume(item = payment ?: return@setOnClickListener)
            dismiss()
        }

        binding.rowTwo.setOnClickListener {
            listener?.onPause(item = payment ?: return@setOnClickListener)
            dismiss()
        }

        binding.rowOne.setOnClickListener {
            listener?.onDelete(item = payment ?: return@setOnClickListener)
            dismiss()
        }

        binding.rightIcon.setOnClickListener { dismiss() }
    }

    /**
     * Updates view state depending on auto payment status.
     */
    private fun updateStatus(item: AutoPayment) {
        // The error states only recolour the caption and leave the icon and title from the layout;
        // any other status changes nothing.
        when (item.status) {
            ActivationState.ACTIVE -> {
                binding.captionText.setTextColor(ContextColors.getColor(requireContext(), ColorRes.statusActive))
                binding.leftIcon.setImageResource(DrawableRes.statusActiveIcon)
                binding.titleText.text = getString(StringRes.statusActiveTitle)
            }
            ActivationState.INACTIVE, ActivationState.WAITING_ACTIVATION, ActivationState.WAITING_REMOVE -> {
                binding.captionText.setTextColor(ContextColors.getColor(requireContext(), ColorRes.statusInactive))
                binding.leftIcon.setImageResource(DrawableRes.statusInactiveIcon)
                binding.titleText.text = getString(StringRes.statusInactiveTitle)
            }
            ActivationState.ERROR_ACTIVATION, ActivationState.ERROR_REMOVE -> {
                binding.captionText.setTextColor(ContextColors.getColor(requireContext(), ColorRes.statusError))
            }
            else -> Unit
        }
    }

    companion object {

        /**
         * The single key that newInstance writes and onViewCreated reads.
         */
        private const val ARGUMENT = "AUTO_PAYMENT"

        /**
         * Creates new instance of info dialog.
         */
        fun newInstance(item: AutoPayment): AutoPaymentInfoBottomSheetDialog {
            val dialog = AutoPaymentInfoBottomSheetDialog()
            // bundleOf accepts AutoPayment only if it is a type a Bundle can hold.
            val arguments = bundleOf(ARGUMENT to item)
            dialog.arguments = arguments
            return dialog
        }
    }
}
