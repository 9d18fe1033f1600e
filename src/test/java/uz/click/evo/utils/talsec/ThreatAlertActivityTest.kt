/*
 * Opens ThreatAlertActivity from a plain host with a threat name and checks that the message shows
 * that name through the thread_alert_message string. Each button is clicked, and Robolectric
 * records the resulting intent instead of launching it. The intent is checked by action and URI
 * scheme only.
 */
package uz.click.evo.utils.talsec

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The alert a screen opens on a device threat shows the threat; its buttons call the hotline and open the support chat. */
@RunWith(RobolectricTestRunner::class)
class ThreatAlertActivityTest {

    private fun open(): ThreatAlertActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ThreatAlertActivity::class.java, ThreatAlertActivity.createIntent(host, "Hooking framework")).setup().get()
        // The expected text is built from the same format string, so the check holds whatever
        // locale the resources resolve to.
        assertEquals(screen.getString(R.string.thread_alert_message, "Hooking framework"),
            screen.findViewById<TextView>(R.id.threadAlertMessageTextView).text.toString())
        return screen
    }

    @Test
    fun theCallButtonDialsTheHotline() {
        val screen = open()
        screen.findViewById<View>(R.id.threadAlertCallButton).performClick()
        val dial = shadowOf(screen).nextStartedActivity
        // ACTION_DIAL with a tel URI opens the dialer with the number filled in and needs no call
        // permission.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data?.scheme)
    }

    @Test
    fun theChatButtonOpensTheSupportChat() {
        val screen = open()
        screen.findViewById<View>(R.id.threadAlertTelegramButton).performClick()
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        // The support chat is opened as an https link through ACTION_VIEW.
        assertEquals("https", chat.data?.scheme)
    }
}
