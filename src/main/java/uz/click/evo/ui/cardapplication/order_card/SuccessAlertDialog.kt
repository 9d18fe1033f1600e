package uz.click.evo.ui.cardapplication.order_card

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.utils.views.EvoButton
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DialogSuccessAlertDialogBinding
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import uz.myid.android.sdk.ResultCallback8
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.fadeIn
import uz.myid.android.sdk.startPulseAnimation
import uz.myid.android.sdk.startRotateAnimation

/**
 * Button taps only notify the listener; this class never dismisses itself, so closing is left to
 * whoever handles the callback.
 */
@AndroidEntryPoint
class SuccessAlertDialog: Hilt_SuccessAlertDialog<DialogSuccessAlertDialogBinding>(DialogSuccessAlertDialogBinding::inflate) {

    private var listener: ResultCallback8? = null

    /**
     * A null listener is allowed, and taps then do nothing.
     */
    fun setListener(callback: ResultCallback8?) {
        listener = callback
    }

    override fun getTheme(): Int {
        return StyleIds.Evo_Dialog_Alert
    }

    /**
     * The status bar and the navigation bar use the same system_bar color, resolved with no theme.
     */
    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor =
            ResourcesCompat.getColor(resources, ColorRes.system_bar, null)
        dialog?.window?.navigationBarColor =
            ResourcesCompat.getColor(resources, ColorRes.system_bar, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable
        // Back press and outside touches no longer close the dialog, so only the callbacks lead
        // out of it.
        isCancelable = false

        val button: EvoButton = binding.cancelButton
        button.startColor = ContextCompat.getColor(button.context, ColorRes.gradient_start)
        button.endColor = ContextCompat.getColor(button.context, ColorRes.gradient_end)

        binding.successButton.setOnClickListener { it ->
            listener?.onSuccess()
        }

        binding.cancelButton.setOnClickListener { it ->
            listener?.onCancel()
        }

        binding.pulseView.startPulseAnimation(200)
        binding.rotatingView.startRotateAnimation()
        binding.fadeView.fadeIn(500)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
