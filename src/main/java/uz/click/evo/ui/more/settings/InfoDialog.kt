/*
 * Shows an alert built from a message kept in the fragment's arguments. Because the message lives
 * there, it is still present when the dialog is recreated.
 */
package uz.click.evo.ui.more.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import air.com.ssdsoftwaresolutions.clickuz.R

/** A message with an OK button (the widgets settings' failures). */
class InfoDialog : DialogFragment() {

    /**
     * requireArguments throws for an instance not made by newInstance. The OK button has no
     * listener and simply dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString(KEY_MESSAGE))
            .setPositiveButton(R.string.ok, null)
            .create()

    companion object {
        private const val KEY_MESSAGE = "message"

        fun newInstance(message: String) = InfoDialog().apply { arguments = bundleOf(KEY_MESSAGE to message) }
    }
}
