/*
 * Reaches the passengers list by opening BookingAirTicketActivity for one flight and pressing its
 * booking button, with StartHost.answer serving the tickets API from a lambda keyed by method
 * name. The first test follows a delete through the dialog to the server and back through a
 * reloaded list. The second checks that ticking saved passengers respects the adult and child
 * counts the booking was opened with. until() advances the main looper in 50 ms steps and lays
 * out, stopping as soon as its condition holds.
 */
package uz.click.evo.ui.airticket.booking.passanger

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import java.math.BigDecimal
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import uz.click.evo.data.local.dto.airticket.FlightDto
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.data.remote.response.airticket.PriceData
import uz.click.evo.ui.airticket.booking.BookingAirTicketActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The booking's passengers list (its second step, after the route is checked): a saved passenger deleted
 * and confirmed goes to the server by his document number and leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class AirTicketPassengersTest {

    @After
    fun reset() {
        // Clearing the cached Retrofit keeps this test's answering client from serving the next
        // test.
        AppServiceGenerator.retrofit = null
    }

    private fun until(activity: Activity, done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aDeletedPassengerIsSentAndLeavesTheList() {
        val sent = CopyOnWriteArrayList<String>()
        // Flipped by the delete answer, so every later list request returns an empty array, as a
        // server that removed the passenger would.
        var deleted = false
        // The lambda gets each method name and returns its answer, with null for any method not
        // stubbed here.
        StartHost.answer("https://api.tickets.example/api/", sent = sent) { method, _ ->
            when (method) {
                "uzairways.passengers.delete" -> { deleted = true; "{}" }
                "uzairways.passengers.list" -> if (deleted) "[]" else """[{"family":"Karimov","name":"Aziz","gender":"M",
                    "birthday":"1990-01-15","document":"P","number":"AA1234567","pdatefrom":"2020-03-05","pdateto":"2030-03-04",
                    "nationality":"UZ","uzairplus":"","title":"MR"}]"""
                else -> null
            }
        }
        val flight = FlightDto(flight = "HY271", idFlight = "5501", fromRoute = "TAS", toRoute = "IST", deptime = "2026-03-10 08:30",
            arrtime = "2026-03-10 11:45", depDate = "2026-03-10", arrDate = "2026-03-10", cabin = "E", classFlight = "Y", totalDuration = "5:15")
        val ticket = AirTicketDto(listOf(flight), null, "E", 9, null, null, PriceData(adult = BigDecimal("1500000")), BigDecimal("1500000"))
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val intent = BookingAirTicketActivity.createIntent(host, ticket, AirWaysItem("TAS", "Tashkent", "Uzbekistan", "1"),
            AirWaysItem("IST", "Istanbul", "Turkey", "0", 0), "2026-03-10", null, 1, 0, 0)
        val booking = Robolectric.buildActivity(BookingAirTicketActivity::class.java, intent).setup().get()
        until(booking) { booking.findViewById<View>(R.id.btnBooking) != null }
        booking.findViewById<View>(R.id.btnBooking).performClick()
        until(booking) { "Karimov Aziz" in StartHost.texts(booking) }
        assertTrue(StartHost.texts(booking).toString(), "Karimov Aziz" in StartHost.texts(booking))

        // The dialog this tap opens is hosted by the passengers fragment's child fragment manager,
        // not by the activity's.
        StartHost.tap(booking, booking.findViewById<View>(R.id.deleteButton))
        // The fragment is looked up with its class name as tag; the !! fails if the passengers
        // step is not showing.
        val list = (booking as FragmentActivity).supportFragmentManager.findFragmentByTag(AirTicketPassengersFragment::class.java.name)!!
        var dialog: EvoAlertDialog? = null
        // Polls, since a dialog fragment's show is committed asynchronously and is not found right
        // after the tap.
        until(booking) { dialog = list.childFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name) as? EvoAlertDialog; dialog != null }
        // requireView throws if the dialog's view has not been created by the time it is found.
        dialog!!.requireView().findViewById<View>(R.id.c).performClick()

        // Needs both the flag and a list request recorded after the delete. indexOfFirst gives -1
        // while no delete is recorded, so any list request would pass the comparison alone, which
        // is why deleted is also required.
        until(booking) { deleted && sent.indexOfLast { it.startsWith("uzairways.passengers.list") } > sent.indexOfFirst { it.startsWith("uzairways.passengers.delete ") } }
        val delete = sent.single { it.startsWith("uzairways.passengers.delete ") }
        // The delete names the passenger by his document number.
        assertTrue(delete, "\"number\":\"AA1234567\"" in delete)
        assertTrue(sent.toString(), sent.indexOfLast { it.startsWith("uzairways.passengers.list") } > sent.indexOf(delete))
        // With the reload answering an empty array, the name is gone from the screen.
        assertFalse(StartHost.texts(booking).toString(), "Karimov Aziz" in StartHost.texts(booking))
    }

    @Test
    fun withOneAdultAndOneChildBookedASecondAdultIsLockedOnceTheFirstIsTicked() {
        // Builds one saved-passenger JSON object where only family, name, number and title vary;
        // MR and MRS mark the adults and CHD the child.
        fun saved(family: String, name: String, number: String, title: String) = """{"family":"$family","name":"$name",
            "gender":"M","birthday":"1990-01-15","document":"P","number":"$number","pdatefrom":"2020-03-05",
            "pdateto":"2030-03-04","nationality":"UZ","uzairplus":"","title":"$title"}"""
        StartHost.answer("https://api.tickets.example/api/", sent = CopyOnWriteArrayList()) { method, _ ->
            if (method == "uzairways.passengers.list") "[" + saved("Karimov", "Aziz", "AA1", "MR") + "," +
                saved("Karimova", "Dilnoza", "AA2", "MRS") + "," + saved("Karimov", "Sardor", "AA3", "CHD") + "]" else null
        }
        val flight = FlightDto(flight = "HY271", idFlight = "5501", fromRoute = "TAS", toRoute = "IST", deptime = "2026-03-10 08:30",
            arrtime = "2026-03-10 11:45", depDate = "2026-03-10", arrDate = "2026-03-10", cabin = "E", classFlight = "Y", totalDuration = "5:15")
        val ticket = AirTicketDto(listOf(flight), null, "E", 9, null, null, PriceData(adult = BigDecimal("1500000")), BigDecimal("1500000"))
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // The three trailing counts are 1, 1 and 0: one adult and one child, as the test's name
        // states.
        val intent = BookingAirTicketActivity.createIntent(host, ticket, AirWaysItem("TAS", "Tashkent", "Uzbekistan", "1"),
            AirWaysItem("IST", "Istanbul", "Turkey", "0", 0), "2026-03-10", null, 1, 1, 0)
        val booking = Robolectric.buildActivity(BookingAirTicketActivity::class.java, intent).setup().get()
        until(booking) { booking.findViewById<View>(R.id.btnBooking) != null }
        booking.findViewById<View>(R.id.btnBooking).performClick()
        // Waits for the child's name, the last of the three in the answer, so the whole list is
        // bound.
        until(booking) { "Karimov Sardor" in StartHost.texts(booking) }
        // Depth-first search for the RecyclerView whose adapter is PassengerAdapter.
        fun find(view: View): RecyclerView? = (view as? RecyclerView)?.takeIf { it.adapter is PassengerAdapter }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(booking.window.decorView)!!
        // Looks only at rows laid out as the list's children; first throws if no visible row shows
        // that name.
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.nameText).text == name }.findViewById<View>(R.id.checkBox)

        // Ticking the first adult fills the single adult place.
        row("Karimov Aziz").performClick()
        // A condition of true makes until() run exactly one idle-and-layout pass, enough for the
        // rows to rebind.
        until(booking) { true }
        // One adult is booked: once Aziz is ticked, Dilnoza (the other adult) can't be, while the child still can.
        assertFalse(row("Karimova Dilnoza").isEnabled)
        assertTrue(row("Karimov Sardor").isEnabled)
    }
}
