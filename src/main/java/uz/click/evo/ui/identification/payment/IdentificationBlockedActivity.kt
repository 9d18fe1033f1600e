/*
 * Shows the screen telling the user that identification is blocked. The support phone number
 * inside the message becomes a link that opens the dialer. The close and back buttons both simply
 * end the screen. All setup happens in the initContent override.
 */
package uz.click.evo.ui.identification.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import uz.myid.android.sdk.ActivityIdentificationBlockedBinding
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.ColorResources
import uz.myid.android.sdk.IdentificationBlockedBaseActivity
import uz.myid.android.sdk.StringResources

class IdentificationBlockedActivity: IdentificationBlockedBaseActivity<ActivityIdentificationBlockedBinding>(ActivityIdentificationBlockedBinding::inflate) {
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorResources.screenBackground)

        // Make the support phone number in the message tappable; it opens the dialer
        CodeRenderer.applyClickableSpans(
            getString(StringResources.identificationBlockedMessage),
            listOf(CodeRenderer.LinkSpan("+99871 123 45 67", object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The dialed number is the displayed text with its spaces removed; fromParts
                    // builds a tel: URI from it.
                    val uri = Uri.fromParts("tel", "+998711234567", null)
                    // ACTION_DIAL only pre-fills the dialer and places no call, so no call
                    // permission is needed.
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    startActivity(intent)
                }
            })),
            binding.tvMessage
        )

        binding.btnClose.setOnClickListener { onCloseButtonClick() }
        binding.btnBack.setOnClickListener { onBackButtonClick() }
    }

    /**
     * finish() returns the user to whatever screen lies beneath this one in the back stack.
     */
    private fun onBackButtonClick() = finish()

    private fun onCloseButtonClick() = finish()

}
