/*
 * Two assistant tests. The first drives the assistant sheet through a fake assistant server that
 * replies to "My last payment" with a payment-status widget, taps that widget, and checks the
 * receipt built from the fake payment.history answer. The second gives WebSocketClient an HTTP
 * client that hands out two fake sockets in order and delivers the first socket's close after a
 * reconnect. It then checks that sending still goes through the second socket.
 */
package uz.click.evo.screens.aiassistant.screens.paymentDetails

import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.navigator.dialog.AssistantFakeServer
import uz.click.evo.ui.navigator.dialog.AssistantSheetDriver
import uz.myid.android.sdk.WebSocketClient

/**
 * The assistant's receipt (PaymentDetailsRoute): a payment status in the chat, tapped, opens the
 * receipt of that payment id, read from the server (payment.history) and shown: the service, the
 * amount, the status, the payment's own lines and its id.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssistantPaymentDetailsRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTappedPaymentStatusShowsThatPaymentsReceipt() {
        val sent = CopyOnWriteArrayList<String>()
        // The receipt is expected to show this amount with its currency as "10 000 UZS", along
        // with the service name, the status description and each data line's key and value.
        val payment = """{"payment_id":99,"amount":10000,"comission_amount":0,"state":2,"payment_status":2,""" +
            """"payment_status_description":"Paid","service_name":"Ucell","datetime":1765000000,"currency":"UZS",""" +
            """"data":[{"key":"Phone number","value":"998 90 123 45 67"}]}"""
        // The sent list collects the requests made to the payments API, so the test can check
        // which payment id the receipt asked for.
        StartHost.answer("https://api.payments.example/evo/", mapOf("payment.history" to payment), sent)
        val answers = mapOf(
            "POST /threads/init" to """{"id":"t-7","firstname":"Cleo","prompt_suggestions":["My balance"]}""",
            "GET /ws/token" to """{"token":"tok-1","exp":600}""",
        )
        // A text containing "My last payment" maps to two frames, a payment-status widget for
        // payment 99 and an end marker; any other text gets none.
        AssistantFakeServer(answers) { text ->
            if ("My last payment" in text) listOf(
                """{"type":"tool","content":{"type":"widget_payment_status","content":{"payment_status":2,"payment_id":99,""" +
                    """"status_description":"Phone bill paid","datetime":1765000000,"amount":"10 000","payment_report":{"service_id":5}}}}""",
                """{"type":"end"}""",
            ) else emptyList()
        }.use { server ->
            val sheet = AssistantSheetDriver(server)
            // Waits until the greeting name from the thread init is shown and a GET under /ws has
            // been made, so the chat is ready to send.
            sheet.waitFor { texts -> texts.any { "Cleo" in it } && server.requests.any { it.startsWith("GET /ws") } }
            assertTrue(sheet.type("chat_input", "My last payment"))
            sheet.waitFor { "My last payment" in it }
            assertTrue(sheet.click("chat_send"))
            sheet.waitFor { "Phone bill paid" in it }
            // The widget shows the payment's status description, and tapping it should open the
            // receipt for payment 99.
            assertTrue(sheet.click("Phone bill paid"))

            val texts = sheet.waitFor { "Ucell" in it && "998 90 123 45 67" in it }
            // The receipt's history request must name payment 99, the id carried by the tapped
            // widget.
            assertTrue(sent.toString(), sent.any { it.startsWith("payment.history") && "\"payment_id\":99" in it })
            assertTrue(texts.toString(), "Ucell" in texts && "10 000 UZS" in texts && "Paid" in texts)
            assertTrue(texts.toString(), "Phone number" in texts && "998 90 123 45 67" in texts && "99" in texts)
        }
    }

    @Test
    fun theOldSocketsLateCloseLeavesTheReconnectedSocketInUse() {
        val old = FakeSocket()
        val fresh = FakeSocket()
        val sockets = ArrayDeque(listOf(old, fresh))
        // Each newWebSocket call takes the next fake socket, so the first connect gets old and the
        // reconnect gets fresh; a third call would throw on the empty deque.
        val http = object : OkHttpClient() {
            override fun newWebSocket(request: Request, listener: WebSocketListener): WebSocket = sockets.removeFirst()
        }
        val client = WebSocketClient(http, "https://assistant.example/")
        client.connect("tok-1")
        client.disconnect(1000, null)
        client.connect("tok-1")
        // The replaced socket's close arrives after the reconnect; the test expects the client to
        // keep fresh as its socket despite it.
        client.listener.onClosed(old, 1000, "")

        assertTrue(client.send("{}"))
        assertTrue(fresh.sent.toString(), fresh.sent == listOf("{}"))
    }

    /**
     * Records every text sent; a binary send reports failure and close always reports success.
     */
    private class FakeSocket : WebSocket {
        val sent = mutableListOf<String>()
        override fun request(): Request = Request.Builder().url("https://assistant.example/ws").build()
        override fun queueSize(): Long = 0
        override fun send(text: String): Boolean = sent.add(text)
        override fun send(bytes: ByteString): Boolean = false
        override fun close(code: Int, reason: String?): Boolean = true
        override fun cancel() {}
    }
}
