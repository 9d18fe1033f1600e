package uz.click.evo.ui.mainrouter

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.myid.android.sdk.DeepLinkNavigator

/**
 * Pushes and links the app routes (MainRouterActivity with a stored PIN, DeepLinkNavigator) open the
 * screen they name.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkEntriesTest {

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The push's extras through the router; the screen after the PIN is the one PinEntry carries. */
    private fun push(vararg extras: Pair<String, String>): Intent {
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        val intent = Intent(StartHost.application(), MainRouterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        val pinEntry = StartHost.follow(intent).last().intent
        return pinEntry.getParcelableExtra("SHARE_INTENT")!!
    }

    private fun link(url: String): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val (root, target) = DeepLinkNavigator.resolveIntents(host, Uri.parse(url))
        return (target ?: root)!!
    }

    @Test
    fun paymentPushOpensThePaymentDetailsOnItsViewModel() {
        val details = open(push("action" to "payment", "payment_id" to "7"))
        assertEquals("ReportDetailsActivity", details.javaClass.simpleName)
        assertFalse(details.isFinishing)
    }

    @Test
    fun identificationPushOpensTheStatusOnItsViewModel() {
        val status = open(push("action" to "identification"))
        assertEquals("IdentificationStatusActivity", status.javaClass.simpleName)
        assertFalse(status.isFinishing)
    }

    @Test
    fun cashbackPushOpensTheReportsInTheirContainer() {
        val reports = open(push("action" to "cashback")) as FragmentActivity
        val shown = reports.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertEquals("ReportContainerComposeFragment", shown?.javaClass?.simpleName)
    }

    @Test
    fun linkedScreensShowTheirFragment() {
        val expected = mapOf(
            "https://my.wallet.example/app/cards/order" to "PickCardTypeFragment",
            "https://my.wallet.example/app/auto-payments" to "AutoPaymentsFragment",
        )
        val shown = expected.keys.associateWith { url ->
            (open(link(url)) as FragmentActivity).supportFragmentManager.fragments.map { it.javaClass.simpleName }
        }
        expected.forEach { (url, fragment) -> assertTrue("$url: ${shown[url]}", fragment in shown[url]!!) }
    }

    @Test
    fun settingsLinkOpensTheSettingsOnItsViewModel() {
        val settings = open(link("https://my.wallet.example/app/settings"))
        assertEquals("SettingsActivity", settings.javaClass.simpleName)
        assertFalse(settings.isFinishing)
        val language = settings.findViewById<TextView>(R.id.languageItem)
        assertTrue("${language.height} ${language.text}", language.height > 0 && language.text.toString() == settings.getString(R.string.settings_language))
    }

    @Test
    fun supportLinkShowsTheSupportEntries() {
        val support = open(link("https://my.wallet.example/app/support"))
        assertNotNull(support)
        assertTrue(StartHost.texts(support).toString(), support.getString(R.string.support_call) in StartHost.texts(support))
    }
}
