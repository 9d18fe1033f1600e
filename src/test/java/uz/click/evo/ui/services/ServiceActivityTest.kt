/*
 * Three tests open ServiceActivity against a stub whose handler picks an answer from the method
 * and request body and returns null otherwise. Each request is recorded in sent. Every test first
 * gives the local database a fresh start, and @After nulls Retrofit and empties all tables. The
 * first test opens category 7 through createCategoryIntent, waits for the compose fragment's view
 * model to load, then lays out, taps the drawn row and waits for PayActivity. The second resolves
 * the payment-section link, taps a listed category and then its service. The third serves a
 * service without a version and expects the maintenance dialog and no start.
 */
package uz.click.evo.ui.services

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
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
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.StartHost.click
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A category's services (`createCategoryIntent`, as the `/app/billing?category_id=` link opens it): the server's services reach the list, a tap opens the payment.
 * The payment section (`/app/services/pay`) lists the server's categories; a category opens its services. A service without a version shows the maintenance dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceActivityTest {

    /**
     * Request log that the stub appends to, read by the assertions and used in their failure
     * messages.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        // Emptying every table means no row stored by this test is present when the next one
        // starts.
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    @Test
    fun aCategorysServicesShowAndOpenTheirPayment() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // Only service.list for category 7 gets an answer. The category is matched as the text
        // "category_id":7 inside the request body.
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, body ->
            if (method == "service.list" && "\"category_id\":7" in body)
                """[{"category_id":7,"id":31,"image":"https://img.example/gas.png","name":"City gas","priority":1,
                    "status":1,"visible":true,"card_types":["UZCARD"],"version":3,"api_version":1}]"""
            else null
        }
        // A plain activity supplies the Context that createCategoryIntent needs.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ServiceActivity::class.java,
            ServiceActivity.createCategoryIntent(caller, 7, true)).setup().get()
        // The loaded list is awaited in the view model; its drawn row is then tapped below.
        fun model() = screen.supportFragmentManager.fragments.filterIsInstance<ServiceContainerFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ServiceContainerComposeFragment>().single().viewModel
        // Up to 200 rounds of draining the main looper. return@repeat only ends the current round,
        // so once services are loaded the rounds that remain skip the sleep.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model().stateFlow.value.services.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        // single fails unless the state holds exactly one service, the one from the stubbed
        // answer.
        val service = model().stateFlow.value.services.single()
        assertEquals("City gas", service.name)
        assertTrue(sent.toString(), sent.any { it.startsWith("service.list") && "\"category_id\":7" in it })

        // The drawn row is tapped (onServiceSelected).
        repeat(50) {
            // Layout is forced each round so that the composed row is drawn and its text can be
            // found by StartHost.texts.
            StartHost.layOut(screen)
            shadowOf(Looper.getMainLooper()).idle()
            if (service.name in StartHost.texts(screen)) return@repeat
        }
        // click's Boolean result is asserted, with the screen's current texts as the failure
        // message.
        assertTrue(StartHost.texts(screen).toString(), click(screen.window.decorView, service.name))
        var next: android.content.Intent? = null
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric's nextStartedActivity removes the intent it returns. The elvis keeps the
            // first intent seen so that a later round cannot overwrite it with null.
            next = next ?: shadowOf(screen).nextStartedActivity
            if (next != null) return@repeat
            Thread.sleep(20)
        }
        assertEquals(PayActivity::class.java.name, next?.component?.className)
        // 31 is the service id in the stubbed service.list answer.
        assertEquals(31L, next!!.getLongExtra(PayActivity.KEY_SERVICE_ID, 0))
    }
    @Test
    fun thePaymentSectionListsTheServersCategoriesAndOneOpensItsServices() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // category.list is answered whatever the body holds. service.list is answered only for
        // category 7.
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, body ->
            when {
                method == "category.list" -> """[{"id":7,"image":"https://img.example/home.png","name":"Utilities","priority":1,"status":1},
                    {"id":8,"image":"https://img.example/net.png","name":"Internet","priority":2,"status":1}]"""
                method == "service.list" && "\"category_id\":7" in body ->
                    """[{"category_id":7,"id":31,"image":"https://img.example/gas.png","name":"City gas","priority":1,
                    "status":1,"visible":true,"card_types":["UZCARD"],"version":3,"api_version":1}]"""
                else -> null
            }
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // resolveIntents returns a pair, and only its second element, the intent, is used to open
        // the screen.
        val (_, intent) = DeepLinkNavigator.resolveIntents(caller, Uri.parse("https://my.wallet.example/app/services/pay"))
        val screen = Robolectric.buildActivity(ServiceActivity::class.java, intent).setup().get()
        // Both categories come in one answer, so waiting for "Internet" also covers "Utilities".
        waitFor(screen) { "Internet" in StartHost.texts(screen) }
        assertTrue(StartHost.texts(screen).toString(), "Utilities" in StartHost.texts(screen) && "Internet" in StartHost.texts(screen))

        assertTrue(click(screen.window.decorView, "Utilities"))
        waitFor(screen) { "City gas" in StartHost.texts(screen) }
        // Tapping "Utilities" must have produced a service.list request for category 7, which is
        // the answer that supplies "City gas".
        assertTrue(sent.toString(), sent.any { it.startsWith("service.list") && "\"category_id\":7" in it })
        assertTrue(click(screen.window.decorView, "City gas"))
        var next: Intent? = null
        // The lambda stores the first started intent and reports whether one has been seen yet.
        waitFor(screen) { next = next ?: shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(PayActivity::class.java.name, next?.component?.className)
        assertEquals(31L, next!!.getLongExtra(PayActivity.KEY_SERVICE_ID, 0))
    }

    @Test
    fun aServiceWithoutAVersionShowsTheMaintenanceDialog() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // This answer has no "version" field. That missing field is the case under test.
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, _ ->
            if (method == "service.list") """[{"category_id":7,"id":32,"image":"","name":"Old water","priority":1,"status":1,
                "visible":true,"card_types":["UZCARD"],"api_version":1}]""" else null
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ServiceActivity::class.java,
            ServiceActivity.createCategoryIntent(caller, 7, true)).setup().get()
        waitFor(screen) { "Old water" in StartHost.texts(screen) }
        assertTrue(click(screen.window.decorView, "Old water"))
        // The dialog's texts are read through StartHost.dialogTexts, because the activity's own
        // tree is not searched for them here.
        waitFor(screen) { screen.getString(R.string.maintenance_title) in StartHost.dialogTexts() }
        assertTrue(StartHost.dialogTexts().toString(), screen.getString(R.string.maintenance_title) in StartHost.dialogTexts())
        // No activity start is queued, which shows the tap stopped at the dialog.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    /**
     * Up to 200 rounds, each running layOut, measureCompose for the compose content, a looper
     * drain and the check, then a 20 ms sleep. It returns on the first success, or silently after
     * the last round.
     */
    private fun waitFor(screen: Activity, done: () -> Boolean) {
        repeat(200) {
            StartHost.layOut(screen)
            StartHost.measureCompose(screen.window.decorView)
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
