/*
 * Shows a confirmation dialog for locking a virtual card and reports the choice through an
 * OnLockConfirmedListener set by the caller. One button only closes the dialog. The other notifies
 * the listener, shows a loading state and stops the dialog from being cancelled.
 */
package uz.click.evo.ui.mycards.visa.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DialogLockVirtualVisaCardBinding
import uz.myid.android.sdk.StyleIds

class LockVirtualVisaDialog: Hilt_LockVirtualVisaDialog<DialogLockVirtualVisaCardBinding>(
    DialogLockVirtualVisaCardBinding::inflate
) {

    /**
     * Stays null until setListener is called; a tap on the notifying button then reaches no one
     * but still shows loading.
     */
    private var listener: OnLockConfirmedListener? = null

    fun setListener(listener: OnLockConfirmedListener) {
        this.listener = listener
    }

    override fun getTheme(): Int = StyleIds.dialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        binding.apply {
            confirmButton.setOnClickListener {
                dismiss()
            }

            cancelButton.setOnClickListener {
                listener?.onConfirmed()
                cancelButton.showLoading()
                // Once the lock request is under way, back presses and outside taps no longer
                // close the dialog.
                isCancelable = false
            }
        }
    }

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = ResourcesCompat.getColor(
            resources, ColorRes.systemBarColor, null
        )
        dialog?.window?.navigationBarColor = ResourcesCompat.getColor(
            resources, ColorRes.systemBarColor, null
        )
    }


    interface OnLockConfirmedListener {
        fun onConfirmed()
    }


}
