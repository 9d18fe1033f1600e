/*
 * Shows a dialog that cannot be cancelled, with a payment status text that contains a clickable
 * link, and passes button, link and dismissal events to an optional listener. The Hilt base class
 * gets the inflate function and supplies `binding`. `configureWindow` paints the status and
 * navigation bars in the screen background color.
 */
package uz.click.evo.ui.identification.payment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.DialogIdentificationPaymnetStatusBinding
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.StyleIds

@AndroidEntryPoint
class IdentificationPaymentStatusDialog : Hilt_IdentificationPaymentStatusDialog<DialogIdentificationPaymnetStatusBinding>(
    DialogIdentificationPaymnetStatusBinding::inflate
) {

    /**
     * Every callback goes through a safe call, so events that fire while no listener is set are
     * dropped silently.
     */
    var listener: StatusListener? = null

    interface StatusListener {
        fun onButtonClicked()
        fun onDismiss()
        fun onLinkClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With this off, back presses and outside touches do not close the dialog, so only code
        // can dismiss it.
        isCancelable = false

        with(binding) {
            actionButton.setOnClickListener { listener?.onButtonClicked() }

            val linkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onLinkClicked()
                }
            }

            val title = getString(StringIds.identification_payment_status_text)
            val link = requireContext().getString(StringIds.identification_payment_status_link)
            // The link span calls the same listener as the button, so the listener sees both kinds
            // of tap.
            CodeRenderer.applyClickableSpans(title, listOf(CodeRenderer.LinkSpan(link, linkSpan)), descriptionText)
        }
    }

    override fun getTheme() = StyleIds.dialogTheme

    override fun configureWindow(dialog: Dialog?) {
        // Both bars get the same color, and `null` is passed as the theme argument to the color
        // lookup.
        dialog?.window?.setStatusBarColor(
            FontLoader.getColor(
                resources,
                ColorIds.screen_background,
                null
            )
        )
        dialog?.window?.setNavigationBarColor(
            FontLoader.getColor(
                resources,
                ColorIds.screen_background,
                null
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The super call runs first, so the fragment finishes its own dismissal before the
        // listener is told.
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

}
