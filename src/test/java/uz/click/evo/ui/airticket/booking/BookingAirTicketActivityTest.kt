/*
 * Drives BookingAirTicketActivity end to end against answers canned per API method by
 * StartHost.answer, which also records each request into a list the tests search. Each test builds
 * a ticket from FlightDto and AirTicketDto and opens the screen with the same factory the flights
 * list uses. It then steps through the booking button, the passengers step with its confirm button
 * and the contact form. until() sits between steps because each step fills in after server answers
 * arrive. Asserts read the recorded request bodies for what was sent and the views for what is
 * shown, and reset() clears the cached client between tests.
 */
package uz.click.evo.ui.airticket.booking

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.math.BigDecimal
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
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import uz.click.evo.data.local.dto.airticket.FlightDto
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.data.remote.response.airticket.PriceData
import uz.click.evo.utils.views.EvoButton
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The booking of a flight as the flights list opens it: the route is checked, the server's saved
 * passenger is taken for the one adult, and with a phone and an e-mail the booking goes to the
 * server with that passenger.
 */
@RunWith(RobolectricTestRunner::class)
class BookingAirTicketActivityTest {

    @After
    fun reset() {
        // Clearing the cached Retrofit keeps a client built for one test's canned answers from
        // serving the next test.
        AppServiceGenerator.retrofit = null
    }

    /**
     * Up to 200 passes, each advancing the main looper's clock by 50 ms, laying the window out so
     * new views can be found, and checking done(). The 20 ms real sleep gives other threads time
     * to deliver answers. On timeout it returns silently, so the assert that follows is what
     * fails.
     */
    private fun until(activity: Activity, done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theSavedPassengerIsBookedWithThePhoneAndTheEmail() {
        // A copy-on-write list lets the test read requests while other threads append them.
        val sent = CopyOnWriteArrayList<String>()
        // Maps method names to JSON answers: the list returns one saved adult passenger, and the
        // booking returns a payment_confirm answer carrying an amount, a booking id and its
        // service.
        StartHost.answer("https://api.tickets.example/api/", mapOf(
            "uzairways.passengers.list" to """[{"family":"Karimov","name":"Aziz","gender":"M","birthday":"1990-01-15","document":"P",
                "number":"AA1234567","pdatefrom":"2020-03-05","pdateto":"2030-03-04","nationality":"UZ","uzairplus":"","title":"MR"}]""",
            "uzairways.booking" to """{"type":"payment_confirm","parameters":{"amount":1500000,"booking_id":"B-77"},
                "info":[{"label":"Route","value":"TAS - IST"}],"service":{"id":9,"name":"Air tickets","category_id":1,"status":1,
                "image":"","min_limit":1000,"max_limit":100000000,"maintenance":false,"return_url":null}}"""
        ), sent)
        // One outbound flight with no return legs, opened below without a return date, so the
        // booking is one-way.
        val flight = FlightDto(flight = "HY271", idFlight = "5501", fromRoute = "TAS", toRoute = "IST", deptime = "2026-03-10 08:30",
            arrtime = "2026-03-10 11:45", depDate = "2026-03-10", arrDate = "2026-03-10", cabin = "E", classFlight = "Y", totalDuration = "5:15")
        val ticket = AirTicketDto(listOf(flight), null, "E", 9, null, null, PriceData(adult = BigDecimal("1500000")), BigDecimal("1500000"))
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // As the flights list opens it for the tapped flight.
        val intent = BookingAirTicketActivity.createIntent(host, ticket, AirWaysItem("TAS", "Tashkent", "Uzbekistan", "1"),
            AirWaysItem("IST", "Istanbul", "Turkey", "0", 0), "2026-03-10", null, 1, 0, 0)
        // setup() runs the lifecycle; the booking button is looked up only after a wait, since it
        // can appear after the first layout.
        val booking = Robolectric.buildActivity(BookingAirTicketActivity::class.java, intent).setup().get()
        until(booking) { booking.findViewById<View>(R.id.btnBooking) != null }
        booking.findViewById<View>(R.id.btnBooking).performClick()

        // The confirm button turning enabled is how the test knows the passengers step is ready to
        // go on.
        until(booking) { booking.findViewById<EvoButton>(R.id.confirmButton)?.isEnabled == true }
        assertTrue(StartHost.texts(booking).toString(), "Karimov Aziz" in StartHost.texts(booking))
        // The passengers list request has to carry the flight's depDate under date.
        assertTrue(sent.toString(), sent.any { it.startsWith("uzairways.passengers.list") && "\"date\":\"2026-03-10\"" in it })
        booking.findViewById<View>(R.id.confirmButton).performClick()

        until(booking) { booking.findViewById<View>(R.id.emailInput) != null }
        booking.findViewById<EditText>(R.id.emailInput).setText("aziz@example.com")
        val phone = booking.findViewById<EditText>(R.id.phoneInput)
        // The field is seeded with one space, then each digit is inserted at the cursor as typing
        // would insert it; maxOf guards a selectionEnd of -1 when the field has no selection. The
        // body checked later must hold only the nine digits.
        phone.setText(" ")
        "901234567".forEach { phone.text.insert(maxOf(0, phone.selectionEnd), it.toString()) }
        val pay = booking.findViewById<EvoButton>(R.id.continueButton)
        // The continue button has to be enabled with both the e-mail and the phone filled in.
        assertTrue(pay.isEnabled)
        pay.performClick()

        // The trailing space matches only an entry whose method is exactly uzairways.booking, not
        // a longer name sharing that prefix.
        until(booking) { sent.any { it.startsWith("uzairways.booking ") } }
        // single also fails if the booking was sent more than once.
        val body = sent.single { it.startsWith("uzairways.booking ") }
        // The body joins the contact fields with the flight number taken from FlightDto.
        assertTrue(body, "\"email\":\"aziz@example.com\"" in body && "\"phone\":\"901234567\"" in body && "\"flight\":\"HY271\"" in body)
        // The saved passenger's document fields travel with the booking, with the document letter
        // sent as doctype.
        assertTrue(body, "\"number\":\"AA1234567\"" in body && "\"doctype\":\"P\"" in body && "\"pdateto\":\"2030-03-04\"" in body)
        // The server's payment_confirm answer opens the payment's confirmation.
        until(booking) { shadowOf(booking).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent that peekNextStartedActivity only looked at; the
        // !! fails if it names no component.
        val confirm = shadowOf(booking).nextStartedActivity.component!!.className
        // Either class is accepted as the host of the payment's confirmation.
        assertTrue(confirm, confirm.endsWith(".PaymentConfirmationActivity") || confirm.endsWith(".ComposeActivity"))
    }

    @Test
    fun aReturnWithAChangeShowsItsFirstDepartureAndItsLastArrival() {
        StartHost.answer("https://api.tickets.example/api/", mapOf(
            "uzairways.passengers.list" to """[{"family":"Karimov","name":"Aziz","gender":"M","birthday":"1990-01-15","document":"P",
                "number":"AA1234567","pdatefrom":"2020-03-05","pdateto":"2030-03-04","nationality":"UZ","uzairplus":"","title":"MR"}]"""
        ))
        val flight = FlightDto(flight = "HY271", idFlight = "5501", fromRoute = "TAS", toRoute = "IST", deptime = "2026-03-10 08:30",
            arrtime = "2026-03-10 11:45", depDate = "2026-03-10", arrDate = "2026-03-10", cabin = "E", classFlight = "Y", totalDuration = "5:15")
        // Builds one leg of the way back; every leg shares the same dates, cabin and duration, and
        // only the number, airports and times vary.
        fun back(no: String, from: String, to: String, dep: String, arr: String) = FlightDto(flight = no, idFlight = no, fromRoute = from,
            toRoute = to, deptime = dep, arrtime = arr, depDate = "2026-03-20", arrDate = "2026-03-20", cabin = "E", classFlight = "Y", totalDuration = "6:40")
        // The way back changes planes in Almaty: it leaves Istanbul at 07:10 and reaches Tashkent at 13:50.
        val ticket = AirTicketDto(listOf(flight), listOf(back("HY272", "IST", "ALA", "2026-03-20 07:10", "2026-03-20 09:55"),
            back("HY273", "ALA", "TAS", "2026-03-20 11:20", "2026-03-20 13:50")), "E", 9, null, null,
            PriceData(adult = BigDecimal("3000000")), BigDecimal("3000000"))
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // Passing a return date makes this a round trip, so the passengers step shows a return
        // block.
        val intent = BookingAirTicketActivity.createIntent(host, ticket, AirWaysItem("TAS", "Tashkent", "Uzbekistan", "1"),
            AirWaysItem("IST", "Istanbul", "Turkey", "0", 0), "2026-03-10", "2026-03-20", 1, 0, 0)
        val booking = Robolectric.buildActivity(BookingAirTicketActivity::class.java, intent).setup().get()
        until(booking) { booking.findViewById<View>(R.id.btnBooking) != null }
        booking.findViewById<View>(R.id.btnBooking).performClick()
        until(booking) { booking.findViewById<EvoButton>(R.id.confirmButton)?.isEnabled == true }
        booking.findViewById<View>(R.id.confirmButton).performClick()

        until(booking) { booking.findViewById<TextView>(R.id.returnArrTimeText) != null }
        // The return block takes its departure from the first leg of the way back and its arrival
        // from the last leg, not both from one leg.
        assertEquals("2026-03-20 07:10", booking.findViewById<TextView>(R.id.returnDepTimeText).text.toString())
        assertEquals("2026-03-20 13:50", booking.findViewById<TextView>(R.id.returnArrTimeText).text.toString())
    }

    @Test
    fun aFlightWhoseTimesHoldNoDateIsBookedOnItsDate() {
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.tickets.example/api/", mapOf(
            "uzairways.passengers.list" to """[{"family":"Karimov","name":"Aziz","gender":"M","birthday":"1990-01-15","document":"P",
                "number":"AA1234567","pdatefrom":"2020-03-05","pdateto":"2030-03-04","nationality":"UZ","uzairplus":"","title":"MR"}]"""
        ), sent)
        // deptime and arrtime hold only a time of day here, so the date sent has to come from
        // depDate.
        val flight = FlightDto(flight = "HY271", idFlight = "5501", fromRoute = "TAS", toRoute = "IST", deptime = "08:30",
            arrtime = "11:45", depDate = "2026-03-10", arrDate = "2026-03-10", cabin = "E", classFlight = "Y", totalDuration = "5:15")
        val ticket = AirTicketDto(listOf(flight), null, "E", 9, null, null, PriceData(adult = BigDecimal("1500000")), BigDecimal("1500000"))
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val intent = BookingAirTicketActivity.createIntent(host, ticket, AirWaysItem("TAS", "Tashkent", "Uzbekistan", "1"),
            AirWaysItem("IST", "Istanbul", "Turkey", "0", 0), "2026-03-10", null, 1, 0, 0)
        val booking = Robolectric.buildActivity(BookingAirTicketActivity::class.java, intent).setup().get()
        until(booking) { booking.findViewById<View>(R.id.btnBooking) != null }
        booking.findViewById<View>(R.id.btnBooking).performClick()
        until(booking) { booking.findViewById<EvoButton>(R.id.confirmButton)?.isEnabled == true }
        booking.findViewById<View>(R.id.confirmButton).performClick()
        until(booking) { booking.findViewById<View>(R.id.emailInput) != null }
        booking.findViewById<EditText>(R.id.emailInput).setText("aziz@example.com")
        val phone = booking.findViewById<EditText>(R.id.phoneInput)
        phone.setText(" ")
        "901234567".forEach { phone.text.insert(maxOf(0, phone.selectionEnd), it.toString()) }
        booking.findViewById<EvoButton>(R.id.continueButton).performClick()

        until(booking) { sent.any { it.startsWith("uzairways.booking ") } }
        val body = sent.single { it.startsWith("uzairways.booking ") }
        // The sent date equals the flight's depDate even though its times carry no date.
        assertTrue(body, "\"date\":\"2026-03-10\"" in body)
    }
}
