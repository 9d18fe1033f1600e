/*
 * Bottom sheet that asks the user to confirm a premium action. The boolean "ACTION" argument set
 * by newInstance picks one of two modes. Mode true shows the close button, the action icon tinted
 * with premiumIconTint and the turn-off message. Mode false hides close and shows the untinted
 * status icon and the status message. Confirm reports onConfirm in mode true and onCancel in mode
 * false, close reports onDismiss, and each button then dismisses the sheet.
 */
package uz.click.evo.ui.premium.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.TurnOffPremiumBinding
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class TurnOffPremiumBottomSheetDialog : Hilt_TurnOffPremiumBottomSheetDialog<TurnOffPremiumBinding>(TurnOffPremiumBinding::inflate) {

    /**
     * A plain field that is not saved in the arguments, so a recreated sheet has no listener and
     * its buttons only dismiss it.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    companion object {
        fun newInstance(isTurnOff: Boolean): TurnOffPremiumBottomSheetDialog {

            // The isTurnOff value stored here is read back in onViewCreated as isTurnOn.
            val bundle = bundleOf("ACTION" to isTurnOff)
            val fragment = TurnOffPremiumBottomSheetDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetDialogStyle)
    }

    interface Listener {
        fun onCancel()
        fun onConfirm()
        fun onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing or non-boolean "ACTION" argument defaults to true
        val isTurnOn = lazy {
            // value is read right away, so this runs eagerly and nothing is deferred.
            arguments?.get("ACTION") as? Boolean
        }.value ?: true

        if (isTurnOn) {
            binding.closeButton.show()
            binding.iconView.setImageResource(DrawableRes.premiumActionIcon)
            binding.iconView.imageTintList = ColorStateList.valueOf(
                ContextColors.getColor(requireContext(), ColorRes.premiumIconTint)
            )
            binding.messageText.text = getString(StringRes.turnOffPremiumMessage)
        } else {
            binding.closeButton.hide()
            binding.iconView.setImageResource(DrawableRes.premiumStatusIcon)
            // Clearing the tint lets the status icon show its own colours.
            binding.iconView.imageTintList = null
            binding.messageText.text = getString(StringRes.premiumStatusMessage)
        }

        binding.confirmButton.setOnClickListener {
            // For example, with ACTION true this calls onConfirm, and with ACTION false it calls
            // onCancel.
            if (isTurnOn) listener?.onConfirm() else listener?.onCancel()
            dismiss()
        }

        binding.closeButton.setOnClickListener {
            // Closing reports onDismiss, which is separate from both outcomes of the confirm
            // button.
            listener?.onDismiss()
            dismiss()
        }
    }

}
