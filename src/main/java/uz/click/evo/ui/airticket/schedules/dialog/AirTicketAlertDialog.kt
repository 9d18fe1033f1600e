/*
 * Shows a full-screen bottom-sheet notice whose message contains one tappable phrase; tapping it
 * tries to open that phrase as a web address. Only the confirm button stays visible, and it just
 * dismisses the dialog.
 */
package uz.click.evo.ui.airticket.schedules.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import uz.click.evo.core.base.fragment.BaseDialogFragment
import uz.myid.android.sdk.AlertDialogBinding
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.hide

class AirTicketAlertDialog : BaseDialogFragment<AlertDialogBinding>(AlertDialogBinding::inflate) {

    override fun getTheme(): Int = StyleIds.FullScreenBottomSheetDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.hide()

        val linkSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick()
            }
        }
        // The same forUsers string is both the span text here and the address parsed in
        // onLinkClick, so the two always match and editing that resource changes both at once.
        CodeRenderer.applyClickableSpans(
            getString(StringRes.AirTicketAlertDialog_message),
            listOf(CodeRenderer.LinkSpan(getString(StringRes.AirTicketAlertDialog_forUsers), linkSpan)),
            binding.message
        )

        // The cancel button is hidden, yet its text and listener are still set below, so confirm
        // is the only button the user can reach.
        binding.cancelButton.hide()
        binding.confirmButton.setText(StringRes.AirTicketAlertDialog_ok)
        binding.cancelButton.setText(StringRes.AirTicketAlertDialog_cancel)
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.cancelButton.setOnClickListener(::onCancelClick)
    }

    // The link text itself is the address that gets opened
    private fun onLinkClick() {
        // runCatching swallows any failure, such as ActivityNotFoundException when no app handles
        // ACTION_VIEW for the parsed address, and the tap then does nothing.
        runCatching {
            val url = getString(StringRes.AirTicketAlertDialog_forUsers)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            startActivity(intent)
        }
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

}
