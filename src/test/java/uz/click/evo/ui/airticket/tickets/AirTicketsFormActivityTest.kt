/*
 * Drives the air-ticket screens under Robolectric against canned server replies. Each test passes
 * StartHost.answer a base URL and replies keyed by API method, builds the screen from the intent
 * the app itself would use, and pumps the main looper until the expected text shows. It then
 * checks the views and the extras of the next started activity. The helpers build on one another:
 * viewsIn flattens a view tree, until alternates looper time with layout passes, tapRow clicks the
 * RecyclerView row holding a text, and pick uses all three on the airport dialog.
 */
package uz.click.evo.ui.airticket.tickets

import air.com.ssdsoftwaresolutions.clickuz.R
import android.Manifest
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Tasks
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.ui.airticket.booking.BookingAirTicketActivity
import uz.click.evo.ui.airticket.schedules.AirTicketSchedulesActivity
import uz.click.evo.utils.views.EvoButton
import uz.myid.android.sdk.DeepLinkNavigator
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The air-ticket search as the /app/avia-tickets link opens it: both airports are looked up on the
 * server and picked, and the search opens the flights of the shown day; the flights screen lists what
 * the server finds and a tapped flight opens its booking.
 */
@RunWith(RobolectricTestRunner::class)
class AirTicketsFormActivityTest {

    @After
    fun reset() {
        // Runs after every test. The retrofit field is shared across tests, so it is cleared here
        // and each test starts with its own canned answers.
        AppServiceGenerator.retrofit = null
    }

    /**
     * Gives a depth-first, pre-order list: the view itself, then each child's subtree in child
     * order; a leaf gives a one-element list. For example, a group holding two TextViews gives
     * [group, text1, text2].
     */
    private fun viewsIn(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { viewsIn(view.getChildAt(it)) } else emptyList()

    /**
     * Polls at most 200 rounds and returns as soon as done() holds. On timeout it returns
     * silently, leaving the caller's assertions to fail. root is a lambda so that a dialog's decor
     * view is fetched again on each round.
     */
    private fun until(root: () -> View, done: () -> Boolean) {
        for (i in 0 until 200) {
            // idleFor advances the looper clock by 50 ms, so delayed posts run, not only those
            // already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val view = root()
            // A fixed 1080 by 2340 measure and layout on each round lets RecyclerViews bind their
            // rows, so row texts can be found.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 2340)
            if (done()) return
            // Real time passes here for work on other threads, which the looper clock does not
            // drive.
            Thread.sleep(20)
        }
    }

    /** Taps the list row that shows [text]. */
    private fun tapRow(root: View, text: String) {
        // Takes the first TextView whose text equals text exactly and throws if there is none. It
        // then climbs to the view whose parent is the RecyclerView, the row item that takes the
        // click, so the text must sit inside a RecyclerView.
        var row: View = viewsIn(root).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [query] into the airport picker the form shows and taps the airport [city]. */
    private fun pick(form: AirTicketsFormActivity, query: String, city: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by its class-name tag; the cast fails if the picker is not showing.
        val picker = form.supportFragmentManager.findFragmentByTag("uz.click.evo.ui.airticket.tickets.dialog.PickAirWayDialog") as DialogFragment
        val root = { picker.dialog!!.window!!.decorView }
        // single() requires the picker to hold exactly one EditText, its query field.
        viewsIn(root()).filterIsInstance<EditText>().single().setText(query)
        // Waits until the city is shown as a TextView, meaning the search reply for query has been
        // bound into the list.
        until(root) { viewsIn(root()).any { it is TextView && it.isShown && it.text.toString() == city } }
        tapRow(root(), city)
    }

    @Test
    fun bothAirportsArePickedAndTheSearchOpensTheFlightsOfTheShownDay() {
        // A concurrent list, so the assertions can read it while requests are recorded into it.
        val sent = CopyOnWriteArrayList<String>()
        // Only uzairways.from gets a reply; every other method gets null. A body containing "Ist"
        // gets Istanbul, with the extra "return":0 field, and any other body gets Tashkent. So the
        // "Tash" query yields Tashkent and the "Ist" query yields Istanbul.
        StartHost.answer("https://api.tickets.example/api/", sent = sent) { method, body ->
            when {
                method != "uzairways.from" -> null
                "Ist" in body -> """[{"code":"IST","city":"Istanbul","country":"Turkey","internal":"0","return":0}]"""
                else -> """[{"code":"TAS","city":"Tashkent","country":"Uzbekistan","internal":"1"}]"""
            }
        }
        // Both location permissions are granted before the form starts, since the departure tap
        // leads into the location flow.
        shadowOf(StartHost.application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // resolveIntents returns a pair, and its second element is the intent for the link; the !!
        // makes the test fail if the link does not resolve.
        val intent = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/avia-tickets")).second!!
        // setup() takes the activity through create, start and resume, so its views are ready.
        val form = Robolectric.buildActivity(AirTicketsFormActivity::class.java, intent).setup().get()

        StartHost.tap(form, form.findViewById<View>(R.id.departureContainer))
        // The location flow ends with the position Google Play services' fused client hands over; the picker opens.
        form.onComplete(Tasks.forResult(Location("fused").apply { latitude = 41.31; longitude = 69.24 }))
        pick(form, "Tash", "Tashkent")
        StartHost.tap(form, form.findViewById<View>(R.id.destinationContainer))
        pick(form, "Ist", "Istanbul")
        // The search button becomes enabled only once both airports are picked, so this waits for
        // that state rather than clicking early.
        until({ form.window.decorView }) { form.findViewById<EvoButton>(R.id.btnSearch).isEnabled }

        assertEquals("Tashkent", form.findViewById<TextView>(R.id.tvOriginCity).text.toString())
        assertEquals("IST", form.findViewById<TextView>(R.id.tvDestinationCode).text.toString())
        // The destination search must have sent "Ist" as its term in the request body.
        assertTrue(sent.toString(), sent.any { it.startsWith("uzairways.from") && "\"term\":\"Ist\"" in it })
        val search = form.findViewById<EvoButton>(R.id.btnSearch)
        assertTrue(search.isEnabled)
        search.performClick()
        val next = shadowOf(form).nextStartedActivity
        assertEquals(AirTicketSchedulesActivity::class.java.name, next.component?.className)
        assertEquals("TAS", next.getParcelableExtra<AirWaysItem>("FROM")?.code)
        assertEquals("IST", next.getParcelableExtra<AirWaysItem>("TO")?.code)
        val shown = form.findViewById<TextView>(R.id.tvDepartureDate).text.toString()
        // The screen shows dd-MM-yyyy, while the extra carries yyyy-MM-dd. For example,
        // "2026-03-10" is reparsed and formatted as "10-03-2026" and then compared. Locale.ROOT
        // keeps both patterns locale-independent.
        assertEquals(shown, SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(next.getStringExtra("DATE")!!)!!))
        // With nothing else chosen, the search sends one adult and no return date.
        assertEquals(1, next.getIntExtra("ADULT_COUNT", 0))
        assertNull(next.getStringExtra("RETURN_DATE"))
    }

    @Test
    fun theServersFlightsAreListedAndATappedOneOpensItsBooking() {
        val sent = CopyOnWriteArrayList<String>()
        // One departing flight; its deptime "2026-03-10 08:30" is the row text the test later
        // waits for and taps.
        val flight = """{"flight":"HY271","id_flight":"5501","route":"TASIST","deptime":"2026-03-10 08:30","arrtime":"2026-03-10 11:45",
            "depdate":"2026-03-10","arrdate":"2026-03-10","class":"Y","cabin":"E","tariff_type":"ST","total_duration":"5:15",
            "aviacompany":{"name":"Uzbekistan Airways","image":""}}"""
        // The schedule has no days, and the flights reply holds one offer wrapping the flight
        // above.
        StartHost.answer("https://api.tickets.example/api/", mapOf(
            "uzairways.schedule" to """{"depart":[],"return":[]}""",
            "uzairways.flights" to """[{"depart":[$flight],"cabin":"E","avail":9,"prices":{"adult":1500000,"child":0,"infant":0},"total_amount":1500000}]"""
        ), sent)
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val from = AirWaysItem("TAS", "Tashkent", "Uzbekistan", "1")
        val to = AirWaysItem("IST", "Istanbul", "Turkey", "0", 0)
        // As the form's search opens it.
        val intent = AirTicketSchedulesActivity.createIntent(host, from, to, "2026-03-10", null, 1, 0, 0)
        // setup() starts the schedules screen, which sends uzairways.flights for the route in the
        // intent.
        val schedules = Robolectric.buildActivity(AirTicketSchedulesActivity::class.java, intent).setup().get()
        // The departure time appearing means the flights reply has been bound into the list.
        until({ schedules.window.decorView }) { "2026-03-10 08:30" in StartHost.texts(schedules) }

        val texts = StartHost.texts(schedules)
        assertTrue(texts.toString(), "TAS" in texts && "IST" in texts && "2026-03-10 11:45" in texts)
        // The flights request must carry the intent's route and its single adult.
        assertTrue(sent.toString(), sent.any { it.startsWith("uzairways.flights") && "\"from\":\"TAS\"" in it && "\"to\":\"IST\"" in it && "\"adult\":1" in it })
        tapRow(schedules.window.decorView, "2026-03-10 08:30")
        // generateSequence ends at the first null, so first() takes the earliest started activity
        // and throws if none was started.
        val next = generateSequence { shadowOf(schedules).nextStartedActivity }.first()
        assertEquals(BookingAirTicketActivity::class.java.name, next.component?.className)
        // The ticket extra must hold exactly one departing flight, the one tapped.
        assertEquals("HY271", next.getParcelableExtra<AirTicketDto>("AIR_TICKET")?.departFlight?.single()?.flight)
        assertEquals("TAS", next.getParcelableExtra<AirWaysItem>("FROM")?.code)
        assertEquals("2026-03-10", next.getStringExtra("DEPART"))
        assertEquals(1, next.getIntExtra("ADULT", 0))
    }

    @Test
    fun aDepartureAfterThePickedReturnDropsThatReturn() {
        // Builds one schedule day entry for the given yyyy-MM-dd date.
        fun day(date: String) = """{"dow":1,"date":"$date","day":"Mon"}"""
        // Departure days are 12 and 20 March and return days are 15 and 25 March, so a departure
        // on the 20th falls after a return on the 15th.
        StartHost.answer("https://api.tickets.example/api/", mapOf(
            "uzairways.schedule" to """{"depart":[${day("2026-03-12")},${day("2026-03-20")}],"return":[${day("2026-03-15")},${day("2026-03-25")}]}""",
            "uzairways.flights" to "[]"))
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val intent = AirTicketSchedulesActivity.createIntent(host, AirWaysItem("TAS", "Tashkent", "Uzbekistan", "1"),
            AirWaysItem("IST", "Istanbul", "Turkey", "0", 0), "2026-03-10", null, 1, 0, 0)
        val schedules = Robolectric.buildActivity(AirTicketSchedulesActivity::class.java, intent).setup().get()
        // Prefers the suggest dialog's decor view while that dialog is showing, else falls back to
        // the activity's.
        val root = {
            val suggest = schedules.supportFragmentManager.findFragmentByTag("uz.click.evo.ui.airticket.schedules.suggest.ScheduleSuggestDialog")
            (suggest as? DialogFragment)?.dialog?.window?.decorView ?: schedules.window.decorView
        }
        // Waits for "25-03-2026", the last return day, as the sign that the days are bound.
        until(root) { viewsIn(root()).any { it is TextView && it.text.toString() == "25-03-2026" } }
        // The return on the 15th first, then a departure on the 20th.
        tapRow(root(), "15-03-2026")
        // The 20th is later than the return already picked on the 15th.
        tapRow(root(), "20-03-2026")
        root().findViewById<View>(R.id.submit_button).performClick()
        // After submitting, the departure is the 20th and the earlier-picked return is gone.
        assertEquals("2026-03-20", schedules.viewModel.date)
        assertNull(schedules.viewModel.returnDate)
    }

    @Test
    @Config(shadows = [AirTicketsFormActivityTest.TashkentGeocoder::class])
    fun theCityFoundAtThePhonesPositionFillsTheDeparturePicker() {
        StartHost.answer("https://api.tickets.example/api/")
        shadowOf(StartHost.application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val intent = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/avia-tickets")).second!!
        val form = Robolectric.buildActivity(AirTicketsFormActivity::class.java, intent).setup().get()

        StartHost.tap(form, form.findViewById<View>(R.id.departureContainer))
        form.onComplete(Tasks.forResult(Location("fused").apply { latitude = 41.31; longitude = 69.24 }))
        shadowOf(Looper.getMainLooper()).idle()
        val picker = form.supportFragmentManager.findFragmentByTag("uz.click.evo.ui.airticket.tickets.dialog.PickAirWayDialog") as DialogFragment
        // The picker's query field is expected to be prefilled with "Ташкент" after the location
        // flow, with no typing.
        assertEquals("Ташкент", viewsIn(picker.dialog!!.window!!.decorView).filterIsInstance<EditText>().single().text.toString())
    }

    /** The geocoder's answer at the phone's position: an address of two lines in Tashkent, named in Uzbek. */
    @Implements(Geocoder::class)
    class TashkentGeocoder {
        /**
         * Robolectric routes Geocoder calls here by matching this signature. The coordinates and
         * maxResults are ignored, and the same single address is always returned.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale("uz")).apply {
                setAddressLine(0, "Amir Temur ko'chasi, 1")
                setAddressLine(1, "Toshkent, O'zbekiston")
                locality = "Тошкент"
            })
    }
}
