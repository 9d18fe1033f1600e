package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import resources.StringIds

/**
 * The restricted user's notice (SearchActivity's, for a service that checks for fraud), written from
 * its calls: the text it is given and one button, the restriction screen's, whose listener opens
 * RemoveRestrictionsActivity.
 */
class RestrictionsDialog : DialogFragment() {

    interface OnRestrictionsDialogListener {
        fun onFilePicked()
    }

    private var listener: OnRestrictionsDialogListener? = null

    fun setListener(listener: OnRestrictionsDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(StringIds.restrictionsConfirmTitle)
            .setMessage(requireArguments().getString(KEY_TEXT))
            .setPositiveButton(StringIds.restrictionsConfirmButton) { _, _ -> listener?.onFilePicked() }
            .create()

    companion object {
        private const val KEY_TEXT = "TEXT"

        fun newInstance(text: String): RestrictionsDialog = RestrictionsDialog().apply { arguments = bundleOf(KEY_TEXT to text) }
    }
}
