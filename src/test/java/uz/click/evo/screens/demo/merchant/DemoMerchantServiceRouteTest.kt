/*
 * Drives the demo root in a Robolectric ComposeActivity against a scripted server and follows the
 * payment tab from the bottom-bar tap to the registration prompt. A fresh database and a reply
 * lambda are set up first, then the activity is built. waitFor then advances the main looper,
 * measures the Compose tree and polls a condition, over and over. Requests the app sends are
 * collected in sent, which the test inspects to see how the list was asked for. reset runs after
 * the test and clears AppServiceGenerator.retrofit and every database table.
 */
package uz.click.evo.screens.demo.merchant

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.web.WebPartMenuHost.nodes
import uz.myid.android.sdk.ComposeNavigator
import java.util.concurrent.CopyOnWriteArrayList

/** The demo root's payment tab: opened from the demo root's bottom bar, it lists the server's services; a tapped one asks to register. */
@RunWith(RobolectricTestRunner::class)
class DemoMerchantServiceRouteTest {

    /**
     * Requests recorded by the scripted server. It is a copy-on-write list, so the test can read
     * it while entries are appended.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    /** Texts of the Compose dialogs, which live in windows of their own. */
    private fun dialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { nodes(it.window!!.decorView) }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun thePaymentTabListsTheServersServices() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // Only service.list gets a body: one visible service with id 31 in category 7. The lambda
        // returns null for every other method.
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, _ ->
            if (method != "service.list") null
            else """[{"category_id":7,"id":31,"image":"https://img.example/31.png","name":"Mobile operator",
                "priority":1,"status":1,"visible":true,"card_types":["UZCARD"],"version":3,"api_version":1}]"""
        }
        val intent = ComposeNavigator.createDemoRootIntent(StartHost.application())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Each pass advances the looper clock 50 ms, measures the laid-out Compose hierarchy and
        // returns once done holds. The 300 ms load wait is passed on the sixth pass, and 200
        // passes allow 10 s of looper time. With no match it returns silently, so the assertions
        // after each call report the failure.
        fun waitFor(done: () -> Boolean) {
            repeat(200) {
                // The list's loads wait 300 ms on the main looper's clock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.measureCompose(StartHost.layOut(activity))
                if (done()) return
                Thread.sleep(20)
            }
        }
        waitFor { "Bottom nav payment title" in StartHost.texts(activity) }
        // The click's result is asserted, so a missing bottom-bar label fails here with the
        // screen's texts as the message.
        assertTrue(StartHost.texts(activity).toString(), StartHost.click(activity.window.decorView, "Bottom nav payment title"))
        waitFor { "Mobile operator" in StartHost.texts(activity) }
        assertTrue("${StartHost.texts(activity)} $sent", "Mobile operator" in StartHost.texts(activity))
        // The list is the pay-by-phone row's empty search at the view model's start: no category is sent.
        assertTrue(sent.toString(), sent.any { it.startsWith("service.list") && "\"search\":\"\"" in it && "category_id" !in it })
        // A guest tapping the service is expected to get a dialog, not a payment screen.
        assertTrue(StartHost.click(activity.window.decorView, "Mobile operator"))
        waitFor { "Registration prompt title" in dialogTexts() }
        assertTrue(dialogTexts().toString(), "Registration prompt title" in dialogTexts())
    }
}
