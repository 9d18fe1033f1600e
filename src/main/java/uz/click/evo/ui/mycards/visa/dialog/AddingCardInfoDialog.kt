/*
 * Shows an informational dialog with a transparent theme whose text holds clickable spans, plus a
 * phone number that opens the dialer. The window's status and navigation bars are tinted before
 * the layout is inflated, and the spans are wired once the view exists. onDismiss forwards to an
 * optional listener, so the host learns when the dialog closes, whether through the OK button or
 * by cancelling.
 */
package uz.click.evo.ui.mycards.visa.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import kotlinx.android.synthetic.main.dialog_add_card_info.*

import uz.click.evo.R
import uz.click.evo.utils.StyleTextUtils

class AddingCardInfoDialog : DialogFragment() {

    /**
     * Optional; the host sets it before showing the dialog, and onDismiss calls it if it is
     * present.
     */
    var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These window colour properties exist only from Lollipop on, hence the version check.
        // dialog may still be null, and the safe calls then skip the tinting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor =
                ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            dialog?.window?.navigationBarColor =
                ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        }
        return inflater.inflate(R.layout.dialog_add_card_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Without an attached activity, the dialog closes at once and no views are wired.
        if (activity == null) {
            dismiss()
            return
        }

        btnOk.setOnClickListener {
            dismiss()
        }

        val callbackBranch = object : ClickableSpan() {
            override fun onClick(widget: View) {

            }
        }

        val callbackOrder = object : ClickableSpan() {
            override fun onClick(widget: View) {

            }
        }

        // The order and branch phrases become clickable wherever StyleTextUtils finds them in the
        // info text.
        val text = getString(R.string.opening_card_info)
        val spans = listOf(
            StyleTextUtils.SpanClickable(
                getString(R.string.to_order),
                callbackOrder
            ),
            StyleTextUtils.SpanClickable(
                getString(R.string.branch),
                callbackBranch
            )
        )

        StyleTextUtils.setSpanClickable(text, spans, tvInfo)

        // Opens the dialer with the number filled in rather than placing the call.
        val callbackPhone = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.fromParts("tel", "700000000", null)
                    )
                )
            }
        }
        // The whole tvPhone text is a single clickable span, so the shown text and the span text
        // must stay identical.
        StyleTextUtils.setSpanClickable(
            "70 000 0000",
            listOf(StyleTextUtils.SpanClickable("70 000 0000", callbackPhone)),
            tvPhone
        )
    }

    override fun getTheme(): Int = R.style.TransparentDialog

    /**
     * Runs on every way the dialog can close, including the OK button and back or outside taps,
     * since isCancelable is true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    interface Listener {
        fun onDismiss()
    }
}
