/*
 * Shows a one-button NFC hint dialog with a tip image and reports its closing exactly once to the
 * DismissListener passed in the constructor. The flag dismissedByButton separates a "Got it" tap
 * from other ways of closing, such as back or an outside tap. Each path calls onDismiss once.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DialogTipNfcBinding
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.StyleIds
import uz.click.evo.core.base.fragment.BaseDialogFragment

@AndroidEntryPoint
class TipNFCDialog(
    private val dismissListener: DismissListener? = null
) : BaseDialogFragment<DialogTipNfcBinding>(DialogTipNfcBinding::inflate) {
    /**
     * This is set before dismiss() so that the onDismiss override, which dismiss() triggers, does
     * not notify the listener a second time.
     */
    private var dismissedByButton = false

    override fun getTheme(): Int {
        return StyleIds.MyIdBaseTransparentLoaderDialogTheme
    }

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = ContextColors.getColor(resources, ResourceIds18.tipSystemBarColor, null)
        dialog?.window?.navigationBarColor = ContextColors.getColor(resources, ResourceIds18.tipSystemBarColor, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt by the framework after a restart, the dialog has no listener, and the scan it
        // stood for ended with the old screen, so it closes too.
        if (dismissListener == null) return dismissAllowingStateLoss()
        Glide.with(requireContext()).load(DrawableIds.nfcTipImage).into(binding.tipImage)
        binding.gotItButton.setOnClickListener(this::onGotItClick)
    }

    private fun onGotItClick(@Suppress("unused") v: View) {
        // For example, a tap sets the flag, calls the listener once and then dismisses. The
        // override then sees true and skips its own call. Pressing back leaves the flag false, so
        // the override makes the single call.
        dismissedByButton = true
        dismissListener?.onDismiss()
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!dismissedByButton) {
            dismissListener?.onDismiss()
        }
        super.onDismiss(dialog)
    }

    public interface DismissListener {
        fun onDismiss()
    }
}
