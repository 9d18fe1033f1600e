/*
 * Shows a dialog with the TransparentDialog theme, a subtitle built from caller text plus phrases
 * to bold, and one button that reports success through an optional callback. newInstance stores
 * the three strings in the fragment arguments, and onViewCreated reads them back, falling back to
 * empty strings. The callback is a plain field and is not in the arguments, so a recreated
 * instance starts with it null until a caller sets it again.
 */
package uz.click.evo.ui.confirmation.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import kotlinx.android.synthetic.main.dialog_open_wallet_info.view.*
import uz.click.evo.R
import uz.click.evo.utils.StyleTextUtils

class OpenWalletInfoDialog : DialogFragment() {
    companion object {
        private const val SUCCESS_BUTTON_TEXT = "SUCCESS_BUTTON_TEXT"
        private const val BOLD_TEXT = "BOLD_TEXT"
        private const val SUB_TITLE = "SUB_TITLE"
        fun newInstance(
            successButtonText: String = "",
            boldButtonText: String="",
            subText: String = "",
        ): OpenWalletInfoDialog {
            val args = Bundle()
            args.putString(SUCCESS_BUTTON_TEXT, successButtonText)
            args.putString(BOLD_TEXT, boldButtonText)
            args.putString(SUB_TITLE, subText)
            val fragment = OpenWalletInfoDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The status and navigation bar colour setters need API 21. The dialog window can be null,
        // so each call is guarded.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = dialog?.window
            window?.let { window.statusBarColor = ResourcesCompat.getColor(resources, R.color.colorBackgroundDark, null) }
            window?.let { window.navigationBarColor = ResourcesCompat.getColor(resources, R.color.colorBackgroundDark, null) }
        }
        return inflater.inflate(R.layout.dialog_open_wallet_info, container, false)
    }

    var callback: OnDialogCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val successButtonText = arguments?.getString(SUCCESS_BUTTON_TEXT, "") ?: ""
        val boldText = arguments?.getString(BOLD_TEXT, "") ?: ""
        val subText = arguments?.getString(SUB_TITLE, "") ?: ""
        // Phrases handed to StyleTextUtils.boldSubSeqList together with subText and the target
        // TextView: a fixed string resource first, then the caller's bold text.
        val list = mutableListOf<String>()
        list.add(getString(R.string.cash_back_notify))
        list.add(boldText)
        StyleTextUtils.boldSubSeqList(subText, list, requireView().tvSubTitle)
        requireView().btnSuccess.text = successButtonText
        isCancelable = true

        // The callback runs before dismiss. With no callback set, the button only closes the
        // dialog.
        requireView().btnSuccess.setOnClickListener {
            callback?.onSuccess()
            dismiss()
        }

        // A tap on the outer container closes the dialog without calling the callback.
        requireView().clContainer.setOnClickListener {
            dismiss()
        }
    }
}
