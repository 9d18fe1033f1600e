/*
 * Shows a result message in an AlertDialog inside a DialogFragment and passes the dialog's closing
 * on to an optional listener. create packs the status name, the message and the button titles into
 * the fragment's arguments; onCreateDialog reads the message and the first title back from them.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A result's message with its buttons' titles; closing it reaches [listener]. Written from
 * PinChangerActivity, its one caller (the status only names the result, no icon stands for it).
 */
class ResultDialog : DialogFragment() {

    interface Listener {
        fun onDismiss()
        fun onCancel()
    }

    /**
     * Set by the caller after create; while it is null, dismiss and cancel still close the dialog
     * but tell no one.
     */
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing list reads as empty, and then the dialog has no button; of several titles only
        // the first is used.
        val buttons = requireArguments().getStringArrayList("buttons").orEmpty()
        return AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString("message"))
            .apply { buttons.firstOrNull()?.let { setPositiveButton(it, null) } }
            .create()
    }

    /**
     * Reached on every close, including the close that follows a cancel and a tap on the positive
     * button, whose null listener simply dismisses.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    /**
     * Reached when the user cancels with back or a tap outside; onDismiss follows it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    companion object {
        fun create(status: ResultStatus, message: String, buttons: ArrayList<String>): ResultDialog =
            ResultDialog().apply {
                arguments = Bundle().apply {
                    // Stored as the enum's name; onCreateDialog never reads it back.
                    putString("status", status.name)
                    putString("message", message)
                    putStringArrayList("buttons", buttons)
                }
            }
    }
}
