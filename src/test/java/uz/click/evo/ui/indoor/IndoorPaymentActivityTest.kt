/*
 * Covers the indoor place's payment screen in two tests. The first opens the places list from the
 * deep link and taps a place's row. It then builds the payment screen from the started intent,
 * checks the shown name and address and the last-seen table, and types an amount before tapping
 * pay. The confirmation intent's extras must carry the place and amount. The second test builds
 * the payment screen directly from an IndoorService extra with a location and checks the route
 * chooser's map apps. The helpers poll for text, walk the view tree and read the last-seen table.
 */
package uz.click.evo.ui.indoor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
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
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity
import uz.click.evo.utils.amountedittext.AmountEditText
import uz.myid.android.sdk.DeepLinkNavigator

/**
 * A place picked in the payment on the spot (the server's list) opens its payment: the place's name and address
 * show, the place is recorded as last seen, and an amount within its limits leads on to the payment's confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class IndoorPaymentActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /**
     * Polls up to 200 rounds of idling, laying out and text gathering, and returns the last texts
     * read whether or not the wanted text appeared.
     */
    private fun waitFor(activity: Activity, text: String): List<String> {
        var texts = emptyList<String>()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(activity)
            texts = StartHost.texts(activity)
            if (text in texts) break
            Thread.sleep(20)
        }
        return texts
    }

    /**
     * Lists the view and all its descendants depth first, the view itself first.
     */
    private fun viewsIn(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { viewsIn(view.getChildAt(it)) } else emptyList()

    /**
     * Reads every serviceId and isIndoor pair from last_seen_service as "id:flag", retrying up to
     * 100 times with the looper idled in between; an empty list means no row was written in that
     * time.
     */
    private fun lastSeen(): List<String> {
        val out = mutableListOf<String>()
        for (i in 0 until 100) {
            LocalDatabase.getInstanceDatabase().openHelper.readableDatabase
                .query("SELECT serviceId, isIndoor FROM last_seen_service").use { c ->
                    while (c.moveToNext()) out += "${c.getLong(0)}:${c.getInt(1)}"
                }
            if (out.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return out
    }

    @Test
    fun aPickedPlaceShowsItsPaymentAndTheAmountLeadsToTheConfirmation() {
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "indoor.category.list" to """[{"id":3,"image":"","name":"Cafes","priority":1,"status":1}]""",
            "indoor.service.list" to """[{"address":"Amir Temur 1","category_id":3,"distance":0.25,"id":5,"image":"",
                "location":null,"name":"Cafe Navruz","priority":1,"status":1,"visible":true,"phone_number":null,
                "min_limit":1000,"max_limit":100000,"commission_percent":0}]"""
        ))
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val (root, target) = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/indors?category_id=3"))
        val places = Robolectric.buildActivity(IndoorActivity::class.java, (target ?: root)!!).setup().get()
        // The place list is loaded from the canned answer; its entry carries limits 1000 to
        // 100000, which the typed 5000 later falls within.
        assertTrue("Cafe Navruz" in waitFor(places, "Cafe Navruz"))

        // The place's row, tapped.
        var row: View = viewsIn(places.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Cafe Navruz" }
        // Climbs from the name's TextView to the direct child of the RecyclerView, so the click
        // goes to the row itself rather than its text.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Each call pops the next started intent, and the sequence ends at null; first skips other
        // intents and throws if no payment intent was started.
        val intent: Intent = generateSequence { shadowOf(places).nextStartedActivity }
            .first { it.component?.className == IndoorPaymentActivity::class.java.name }

        val payment = Robolectric.buildActivity(IndoorPaymentActivity::class.java, intent).setup().get()
        val texts = waitFor(payment, "Amir Temur 1")
        assertTrue(texts.toString(), "Cafe Navruz" in texts)
        assertTrue(texts.toString(), "Amir Temur 1" in texts)
        // "5:1" means service 5 was recorded with isIndoor set to 1.
        assertEquals(listOf("5:1"), lastSeen())

        // The screen must hold exactly one AmountEditText, or single throws.
        viewsIn(payment.window.decorView).filterIsInstance<AmountEditText>().single().setText("5000")
        shadowOf(Looper.getMainLooper()).idle()
        StartHost.tap(payment, payment.findViewById(air.com.ssdsoftwaresolutions.clickuz.R.id.btnPay))
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(payment).nextStartedActivity
        assertEquals(PaymentConfirmationActivity::class.java.name, next.component?.className)
        // The extra keys are read exactly as the confirmation screen's intent carries them.
        assertEquals(5L, next.getLongExtra("SERICE_ID", 0))
        // compareTo ignores scale, so 5000 and 5000.00 both pass.
        assertEquals(0, BigDecimal("5000").compareTo(next.getSerializableExtra("AMOUNT") as BigDecimal))
        assertEquals("Cafe Navruz", next.getStringExtra("SERVICE_NAME"))
    }

    @Test
    fun theRouteButtonOffersTheThreeMapApps() {
        StartHost.answer("https://api.service.example/evo/")
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // The place is built directly with a location, so this test needs no place list; the
        // server answer has no methods.
        val place = IndoorService(id = 5, name = "Cafe Navruz", address = "Amir Temur 1", location = Location(41.31f, 69.24f))
        val intent = Intent(host, IndoorPaymentActivity::class.java).putExtra("INDOOR", place)
        val payment = Robolectric.buildActivity(IndoorPaymentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        payment.findViewById<View>(air.com.ssdsoftwaresolutions.clickuz.R.id.btnRoute).performClick()
        // The chooser is found among the started intents by its action; its initial intents must
        // name the three map apps' packages in this order.
        val chooser = generateSequence { shadowOf(payment).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val choices = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)?.map { (it as Intent).`package` }
        assertEquals(listOf("ru.yandex.yandexmaps", "com.google.android.apps.maps", "ru.dublgis.dgismobile"), choices)
    }
}
