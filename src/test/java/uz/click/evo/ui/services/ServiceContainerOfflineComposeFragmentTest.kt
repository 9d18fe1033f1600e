/*
 * Opens OfflineMainActivity against a stub that answers only service.list: a body searching "gas"
 * gets City gas (id 32), and any other body gets Mobile operator (id 31). openPayments then picks
 * the PAYMENT section through the activity's SupportWebPartViewModel. list finds the section's
 * fragment by the section's name tag, and shown reads service names from that fragment's
 * ServiceListViewModel state instead of drawn rows. Tests drive compose fields through semantics
 * actions found by nodes. They cover the listing, a search, inserting a digit at the cursor, and
 * handleServiceClick opening the offline form. waitFor advances the main looper's clock by 50 ms
 * each round.
 */
package uz.click.evo.ui.services

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.offline.OfflineMainActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.web.WebPartMenuHost.nodes
import uz.myid.android.sdk.ServiceListViewModel
import uz.myid.android.sdk.SupportSection
import uz.myid.android.sdk.SupportWebPartViewModel
import java.util.concurrent.CopyOnWriteArrayList

/** The offline main screen's payment section (the offline services list): the server's services show, a typed search shows its answer, a tapped offline service opens its offline form. */
@RunWith(RobolectricTestRunner::class)
class ServiceContainerOfflineComposeFragmentTest {

    /**
     * Request log that the stub appends to and the assertions read.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    private fun service(id: Int, name: String) = """[{"category_id":7,"id":$id,"image":"https://img.example/$id.png","name":"$name",
        "priority":1,"status":1,"visible":true,"card_types":["UZCARD"],"version":3,"api_version":1,"offline_available":true}]"""

    private fun openPayments(): OfflineMainActivity {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // The "gas" search is tested first, so the initial load and any other service.list call
        // get Mobile operator.
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, body ->
            if (method != "service.list") null
            else if ("\"search\":\"gas\"" in body) service(32, "City gas")
            else service(31, "Mobile operator")
        }
        val screen = Robolectric.buildActivity(OfflineMainActivity::class.java,
            Intent(StartHost.application(), OfflineMainActivity::class.java)).setup().get()
        // Picking PAYMENT on the activity-scoped model is what makes the payment section and its
        // fragment appear.
        ViewModelProvider(screen)[SupportWebPartViewModel::class.java].pickSection(SupportSection.PAYMENT)
        return screen
    }

    // The list is read from its view model: under Robolectric this page's lazy rows after the first are not composed (cause not found).
    private fun list(screen: OfflineMainActivity) = screen.supportFragmentManager.findFragmentByTag(SupportSection.PAYMENT.name)
        ?.childFragmentManager?.fragments?.singleOrNull() as? ServiceContainerOfflineComposeFragment

    /**
     * Returns an empty list until the fragment exists, so waitFor keeps polling. The provider is
     * scoped to that fragment, so it reads the model stored for it.
     */
    private fun shown(screen: OfflineMainActivity): List<String> {
        val list = list(screen) ?: return emptyList()
        return ViewModelProvider(list)[ServiceListViewModel::class.java].stateFlow.value.services.map { it.name }
    }

    /**
     * 200 rounds of 50 ms give 10 s of looper time, well past the 300 ms delay.
     */
    private fun waitFor(screen: OfflineMainActivity, done: () -> Boolean) {
        repeat(200) {
            // The list's searches wait 300 ms on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(screen)
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theOfflinePaymentsListTheServersServices() {
        val screen = openPayments()
        waitFor(screen) { "Mobile operator" in shown(screen) }
        assertTrue("${shown(screen)} $sent", "Mobile operator" in shown(screen))
    }

    @Test
    fun aTypedSearchShowsItsAnswer() {
        val screen = openPayments()
        // The search field is the first semantics node tagged "search" that accepts SetText.
        fun field() = nodes(screen.window.decorView)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "search" && SemanticsActions.SetText in it.config }
        waitFor(screen) { field() != null && "Mobile operator" in shown(screen) }
        // Invoking SetText replaces the field's text directly, and that starts the delayed search
        // just as typing would.
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("gas"))
        // The wait is for the list to equal the search answer exactly, not just to contain it.
        waitFor(screen) { shown(screen) == listOf("City gas") }
        assertEquals("${shown(screen)} $sent", listOf("City gas"), shown(screen))
        // The search term must reach the server inside the service.list body.
        assertTrue(sent.toString(), sent.any { it.startsWith("service.list") && "\"search\":\"gas\"" in it })
    }

    @Test
    fun aDigitTypedInsideThePhoneNumberGoesAtTheCursor() {
        val screen = openPayments()
        // The phone field is any node that accepts InsertTextAtCursor and is not tagged "search".
        fun field() = nodes(screen.window.decorView).firstOrNull {
            SemanticsActions.InsertTextAtCursor in it.config && it.config.getOrNull(SemanticsProperties.TestTag) != "search"
        }
        fun text() = field()?.config?.getOrNull(SemanticsProperties.EditableText)?.text
        waitFor(screen) { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("90123456"))
        waitFor(screen) { text() == "90123456" }
        // A collapsed selection at offset 2 puts the cursor after "90". The third argument marks
        // the offsets as relative to the original text.
        field()!!.config[SemanticsActions.SetSelection].action!!.invoke(2, 2, true)
        // The insert is only done once the field reports the cursor at offset 2.
        waitFor(screen) { field()!!.config.getOrNull(SemanticsProperties.TextSelectionRange) == TextRange(2) }
        field()!!.config[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString("7"))
        waitFor(screen) { text() != "90123456" }
        // Inserting "7" at offset 2 of "90123456" gives "90" + "7" + "123456" = "907123456".
        assertEquals("907123456", text())
    }

    // The row's tap as the route hands it on (rows are not drawn here): the offline service opens its offline form.
    @Test
    fun aTappedOfflineServiceOpensItsOfflineForm() {
        val screen = openPayments()
        waitFor(screen) { "Mobile operator" in shown(screen) }
        val model = ViewModelProvider(list(screen)!!)[ServiceListViewModel::class.java]
        // single needs exactly one service, which here is Mobile operator with id 31.
        model.handleServiceClick(model.stateFlow.value.services.single())
        var started: Intent? = null
        waitFor(screen) { started = started ?: shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(PayActivity::class.java.name, started?.component?.className)
        assertEquals(31L, started!!.getLongExtra(PayActivity.KEY_SERVICE_ID, 0))
        assertEquals("https://img.example/31.png", started!!.getStringExtra(PayActivity.KEY_IMAGE))
        // The offline flag defaults to false when absent, so true shows the offline form was asked
        // for.
        assertTrue(started!!.getBooleanExtra(PayActivity.KEY_OFFLINE, false))
    }
}
