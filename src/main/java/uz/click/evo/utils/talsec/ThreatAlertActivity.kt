/*
 * Shows an alert screen whose text includes a message passed in the launching intent, with buttons
 * to dial a support number and open a Telegram support chat. Callers build the intent with
 * createIntent, which stores the message under MESSAGE_KEY. onCreate reads it back through
 * ExtraMessageProvider, tints the status bar, inflates ThreadAlertBinding and wires both button
 * listeners.
 */
package uz.click.evo.utils.talsec

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import uz.click.evo.databinding.ThreadAlertBinding
import uz.myid.android.sdk.LinkOpener
import uz.myid.android.sdk.PhoneUtils
import uz.myid.android.sdk.ColorIds
import air.com.ssdsoftwaresolutions.clickuz.R

class ThreatAlertActivity : TalsecBaseActivity() {

    private fun applyStatusBarColor(@ColorRes colorRes: Int) {
        window.statusBarColor = ResourcesCompat.getColor(resources, colorRes, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarColor(ColorIds.alertStatusBar)

        // The lazy wrapper is read at once, so the provider runs right here. A missing or
        // non-String extra gives null, which becomes an empty string so the format argument is
        // never null.
        val incomingMessage = lazy(ExtraMessageProvider(this, MESSAGE_KEY, null)).value as String?
        val messageText = incomingMessage ?: ""

        val binding = ThreadAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            threadAlertMessageTextView.text = getString(R.string.thread_alert_message, messageText)
            threadAlertCallButton.setOnClickListener { callHotline() }
            threadAlertTelegramButton.setOnClickListener { openSupportChat() }
        }
    }

    private fun ThreatAlertActivity.callHotline() {
        PhoneUtils.dial(this, "+15550100000")
    }

    private fun ThreatAlertActivity.openSupportChat() {
        LinkOpener.openTelegramLink(this, "https://t.me/example_support?start=support_chat")
    }

    // Reads a String extra from the activity's intent, falling back to the default otherwise.
    private class ExtraMessageProvider(
        private val activity: Activity,
        private val key: String,
        private val default: Any?,
    ) : () -> Any? {

        override fun invoke(): Any? {
            val receivedMessage = activity.intent?.extras?.get(key)
            // A non-String value under the key, such as an Int, returns default rather than being
            // converted.
            return if (receivedMessage is String) receivedMessage else default
        }
    }

    companion object {

        fun createIntent(activity: Activity, message: String): Intent {
            return Intent(activity, ThreatAlertActivity::class.java).apply {
                flags = 0
                putExtra(MESSAGE_KEY, message)
            }
        }

        private const val MESSAGE_KEY = "MESSAGE"
    }
}
