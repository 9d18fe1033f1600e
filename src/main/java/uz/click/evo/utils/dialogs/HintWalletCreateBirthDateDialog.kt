/*
 * Shows a notification dialog whose icon reflects an identified flag that createInstance stores in
 * the arguments and onViewCreated reads back. The window's status and navigation bars are
 * recolored in configureWindow. The close button first notifies the optional dismiss listener and
 * then dismisses the dialog.
 */
package uz.click.evo.utils.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import uz.click.evo.core.base.fragment.BaseDialogFragment
import androidx.core.os.bundleOf
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DialogNotificationBinding
import uz.myid.android.sdk.DismissListener
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.StyleIds

class HintWalletCreateBirthDateDialog : BaseDialogFragment<DialogNotificationBinding>(DialogNotificationBinding::inflate) {

    /**
     * Only set through setDismissListener and not kept in the arguments, so a recreated instance
     * starts with null and closing then only dismisses.
     */
    private var dismissListener: DismissListener? = null

    override fun getTheme() = StyleIds.dialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing or non-boolean argument is treated as not identified
        val identified by lazy {
            arguments?.get("IDENTIFIED") as? Boolean
        }

        if (identified ?: false) {
            binding.ivIcon.setImageResource(DrawableRes.identifiedIcon)
        } else {
            binding.ivIcon.setImageResource(DrawableRes.unidentifiedIcon)
        }

        binding.btnClose.setOnClickListener(::onCloseClicked)
    }

    override fun configureWindow(dialog: Dialog?) {
        // Both bars get the same color value; if the dialog or its window is null, nothing is set.
        dialog?.window?.statusBarColor = FontLoader.getColor(resources, ColorRes.systemBarColor, null)
        dialog?.window?.navigationBarColor = FontLoader.getColor(resources, ColorRes.systemBarColor, null)
    }

    fun setDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    private fun onCloseClicked(view: View) {
        // The listener runs before dismiss(), while the dialog is still showing; with no listener
        // set, only the dismiss happens.
        dismissListener?.onDismiss()
        dismiss()
    }



    companion object {
        /**
         * The flag is stored under "IDENTIFIED", the same key onViewCreated reads, so
         * createInstance(true) shows identifiedIcon and createInstance(false) shows
         * unidentifiedIcon.
         */
        fun createInstance(identified: Boolean) = HintWalletCreateBirthDateDialog().apply {
            arguments = bundleOf("IDENTIFIED" to identified)
        }
    }
}
