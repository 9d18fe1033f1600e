/*
 * Sends real requests through the app's Retrofit services to a local server set up by StartHost,
 * which captures each request body and returns a canned result. Each test checks the JSON field
 * names in the written request and that the reply is read into the right properties. The shared
 * Retrofit instance is cleared after each test.
 */
package uz.click.evo.data.remote

import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.repository.TransferRepositoryImpl
import uz.click.evo.data.remote.request.airticket.GetAirWaysFlightsRequest
import uz.click.evo.data.remote.request.airticket.Passengers
import uz.click.evo.data.remote.request.invoice.AcceptInvoiceRequest
import uz.click.evo.data.remote.servicies.AirTicketsService
import uz.click.evo.data.remote.servicies.PaymentService

/** The app's Retrofit instance (JSON-RPC envelope already taken off) against a local server: JSON names on the wire. */
@RunWith(RobolectricTestRunner::class)
class AppServiceJsonNamesTest {

    /**
     * The last request body that the local server received.
     */
    private var sent = ""

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /**
     * Registers a handler for the base URL; the handler ignores its first argument and keeps only
     * the body.
     */
    private fun answer(result: String) = StartHost.answer("https://api.payments.example/evo/") { _, body ->
        sent = body
        result
    }

    @Test
    fun fieldJsonNamesAreWrittenAndRead() {
        answer("""[{"depart":[],"return":[],"cabin":"Y","total_amount":"1500000"}]""")
        val request = GetAirWaysFlightsRequest("TAS", "IST", "2026-12-20", "2026-12-27", Passengers(adult = 1))
        val flights = AirTicketsService.get().getAirWaysFlights(request).blockingGet()
        // return_date and the zero child and infant counts show that wire names and default values
        // are both written.
        assertEquals("""{"from":"TAS","to":"IST","date":"2026-12-20","return_date":"2026-12-27","passengers":{"adult":1,"child":0,"infant":0}}""", sent)
        // The wire name return is read into returnFlight, and total_amount arrives as a string but
        // is read as a BigDecimal.
        assertEquals(listOf(emptyList<Any>(), "Y", BigDecimal("1500000")), flights.map { listOf(it.returnFlight, it.cabin, it.totalAmount) }.single())
    }

    @Test
    fun aPaymentWithAMapBodyIsSent() {
        answer("""{"payment_id":77,"payment_status":2,"status_description":"ok","datetime":1700000000}""")
        val body = mapOf("service_id" to 12, "amount" to BigDecimal("15000"), "invoice" to AcceptInvoiceRequest(3, 5))
        val response = PaymentService.get().payment(body).blockingGet()
        // Key order is not asserted, only that each entry appears: the amount as a quoted string
        // and the nested request object under its own wire names.
        assertTrue(sent, """"service_id":12""" in sent && """"amount":"15000"""" in sent && """{"invoice_id":3,"account_id":5}""" in sent)
        assertEquals(77L, response.paymentId)
    }

    @Test
    fun theCategoryListIsAskedForWithTheDefaultBody() {
        answer("""[]""")
        assertEquals(emptyList<Any>(), PaymentService.get().getCategories().blockingGet())
        // getCategories takes no arguments, yet an empty JSON object is still sent as the body.
        assertEquals("{}", sent)
    }

    @Test
    fun aChatSearchParsesTheEmbeddedJsonWithTheAppsMoshi() {
        answer("""[{"type":"self","account_id":9,"name":"My card"}]""")
        // The repository makes its own service call and parses the reply; account_id becomes the
        // Long accountId.
        val chat = TransferRepositoryImpl().searchChat("My").blockingFirst().single()
        assertEquals(listOf("My card", 9L), listOf(chat.name, chat.accountId))
    }
}
