/*
 * Shows a full-screen info dialog with a close icon and a confirm button, and colours the system
 * bars to match. Only confirm notifies the listener registered through setDismissListener, and
 * both buttons then dismiss. configureWindow paints the status and navigation bars with the
 * background colour and chooses system UI flags by night mode.
 */
package uz.click.evo.ui.transfer.transfermycards.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.DialogInfoBetweenMyCardsBinding
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.StyleIds

class InfoBetweenMyCardTransferDialog :
    Hilt_InfoBetweenMyCardTransferDialog<DialogInfoBetweenMyCardsBinding>(
        DialogInfoBetweenMyCardsBinding::inflate
    ) {

    fun interface DismissListener {
        fun onDismiss()
    }

    /**
     * When this is null, confirm only dismisses the dialog.
     */
    private var dismissListener: DismissListener? = null

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    override fun configureWindow(dialog: Dialog?) {
        // Both bars take the same background colour, so they blend with the full-screen content.
        dialog?.window?.statusBarColor = ContextColors.getColor(resources, ColorIds.background, null)
        dialog?.window?.navigationBarColor = ContextColors.getColor(resources, ColorIds.background, null)
        // Assigning systemUiVisibility replaces all earlier flags. Night mode sets only
        // LAYOUT_STABLE, leaving light icons, while day mode sets LIGHT_STATUS_BAR for dark icons.
        if (isNightModeActive()) {
            dialog?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            dialog?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun getTheme(): Int {
        return StyleIds.FullScreenNoAnimDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconView.setOnClickListener(::onCloseClick)
        binding.actionButton.setOnClickListener(::onConfirmClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The listener runs before dismiss, and the close icon never calls it. Despite its name,
        // it fires only on confirm.
        dismissListener?.onDismiss()
        dismiss()
    }
}
