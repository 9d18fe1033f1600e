/*
 * Shows a wallet number in a transparent dialog, where the user can copy it to the clipboard or
 * press a button that reports goToMain to the listener. newInstance packs the number, an optional
 * button label and a cancelable flag into the arguments bundle, and onViewCreated reads them back
 * into the views and fields. onDismiss checks two flags to decide whether the listener also hears
 * about a plain dismissal. The listener is only notified if it has been assigned to callback
 * before these events happen.
 */
package uz.click.evo.ui.mycards.wallet.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import uz.click.evo.R
import uz.click.evo.utils.views.EvoButton

class WalletReplenishmentInfoDialog : DialogFragment() {

    /**
     * Set by the host; while it is null, button presses and dismissals notify nobody.
     */
    var callback: WalletStatusActionsListener? = null
    /**
     * Becomes true once the main button is pressed, so a later dismissal is not also reported as a
     * plain onDismiss.
     */
    var isDismissCustom = false
    /**
     * Filled from the arguments in onViewCreated; when true, onDismiss never calls the listener.
     */
    var isDialogCancelable = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Window status and navigation bar colours can only be set from API 21, hence the check;
        // the safe calls skip the step if there is no dialog window.
        if (Build.VERSION.SDK_INT >= 21) {
            this.dialog?.window?.statusBarColor =
                ResourcesCompat.getColor(resources, R.color.colorBackgroundDark, null)
            this.dialog?.window?.navigationBarColor =
                ResourcesCompat.getColor(resources, R.color.colorBackgroundDark, null)

        }
        val v = inflater.inflate(R.layout.dialog_wallet_refill_info, container, false)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast to a non-null ClipboardManager throws if the fragment has no context at this
        // point.
        val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val walletNumber = arguments?.getString(WALLET_NUMBER, "")
        val btnText = arguments?.getString(BUTTON_TEXT)
        isDialogCancelable = arguments?.getBoolean(IS_CANCELABLE) ?: false
        // A supplied label replaces the button text; when it is null, the layout's own text stays.
        btnText?.let { requireView().findViewById<EvoButton>(R.id.btnToMain).setText(it) }
        requireView().findViewById<TextView>(R.id.tvWalletNumber).text = walletNumber
        requireView().findViewById<AppCompatImageView>(R.id.ivCopy).setOnClickListener {
            val text = requireView().findViewById<TextView>(R.id.tvWalletNumber)
            // The clip label is the wallet-number argument, and the copied text is what the
            // TextView shows, which was set to that same number above.
            val clip = ClipData.newPlainText(walletNumber, text.text.toString())
            cm.setPrimaryClip(clip)
            Toast.makeText(context, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT)
                .show()
        }

        requireView().findViewById<EvoButton>(R.id.btnToMain).setOnClickListener {
            isDismissCustom = true
            callback?.goToMain()
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Example: opened with isCancelable = true, the listener is never told of a dismissal;
        // opened with the default false and closed without pressing the button, callback.onDismiss
        // runs once.
        if (!isDismissCustom && !isDialogCancelable) {
            callback?.onDismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }

    companion object {
        private const val WALLET_NUMBER = "WALLET_NUMBER"
        private const val BUTTON_TEXT = "BUTTON_TEXT"
        private const val IS_CANCELABLE = "IS_CANCELABLE"

        /**
         * Values stored in the arguments bundle are restored along with the fragment, which the
         * plain fields are not.
         */
        fun newInstance(
            number: String?,
            buttonText: String? = null,
            isCancelable: Boolean = false
        ): WalletReplenishmentInfoDialog {
            val dialog = WalletReplenishmentInfoDialog()
            val bundle = Bundle()
            bundle.putString(WALLET_NUMBER, number)
            bundle.putString(BUTTON_TEXT, buttonText)
            bundle.putBoolean(IS_CANCELABLE, isCancelable)
            dialog.arguments = bundle
            return dialog
        }
    }

}
