/*
 * Walks a payment through the chat socket. The fake server's reply function picks its frames from
 * the text the app sends: the typed prompt gets a payment widget plus an end frame, the accept key
 * gets the OTP widget, and an otp_confirm message gets a payment status frame. The test sends the
 * prompt and taps Pay, then checks that the socket message carried the accept key and thread t-7.
 * After that it types the code, taps Confirm and expects the status description in the chat.
 */
package uz.click.evo.ui.navigator.dialog

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A payment confirmed inside the chat: the server's payment widget shows with its buttons, the
 * accept goes back on the socket, the server's code step shows the code field, the typed code goes
 * out as the thread's OTP confirmation, and the server's payment status shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiAssistantPaymentTest {

    @Test
    fun aPaymentIsConfirmedWithTheCodeInTheChat() {
        val answers = mapOf(
            "POST /threads/init" to """{"id":"t-7","firstname":"Cleo","prompt_suggestions":["My balance"]}""",
            "GET /ws/token" to """{"token":"tok-1","exp":600}""",
        )
        // Matching is by substring on the raw text frame, so the branch order matters only when
        // one message contains two of the keys.
        AssistantFakeServer(answers) { text ->
            when {
                "Pay my phone" in text -> listOf(
                    """{"type":"tool","content":{"type":"widget_action_payment","content":{"title":"Phone bill",""" +
                        """"args":[{"key":"amount","name":"Amount","value":"10 000"}],""" +
                        """"options":{"accept":{"name":"Pay","key":"accept_pay"},"reject":{"name":"Decline","key":"reject_pay"}}}}}""",
                    """{"type":"end"}""",
                )
                "accept_pay" in text -> listOf(
                    """{"type":"tool","content":{"type":"widget_action_otp","content":{"title":"Code","args":[]}}}""",
                )
                "otp_confirm" in text -> listOf(
                    """{"type":"tool","content":{"type":"widget_payment_status","content":{"payment_status":1,"payment_id":99,""" +
                        """"status_description":"Phone bill paid","datetime":1765000000,"amount":"10 000","payment_report":{"service_id":5}}}}""",
                    """{"type":"end"}""",
                )
                else -> emptyList()
            }
        }.use { server ->
            val sheet = AssistantSheetDriver(server)
            // Also waits until a request to /ws has been recorded, so the socket handshake has
            // begun before the prompt is typed and sent.
            sheet.waitFor { texts -> texts.any { "Cleo" in it } && server.requests.any { it.startsWith("GET /ws") } }
            assertTrue(sheet.type("chat_input", "Pay my phone bill"))
            sheet.waitFor { "Pay my phone bill" in it }
            assertTrue(sheet.click("chat_send"))

            // "Pay" must equal a whole text entry, that is the button's label, while "Phone bill"
            // is the widget's title.
            var texts = sheet.waitFor { "Pay" in it && "Phone bill" in it }
            assertTrue(texts.toString(), "Phone bill" in texts && "Decline" in texts)
            assertTrue(sheet.click("Pay"))

            // The OTP step is recognised by its Cancel label; the accept message is then checked
            // in received, the raw texts the app sent over the socket.
            texts = sheet.waitFor { "Cancel" in it }
            assertTrue(server.received.toString(), server.received.any { "accept_pay" in it && "\"thread_id\":\"t-7\"" in it })
            assertTrue(texts.toString(), "Cancel" in texts)
            assertTrue(sheet.type("otp_field", "123456"))
            texts = sheet.waitFor { "Confirm" in it }
            assertTrue(texts.toString(), sheet.click("Confirm"))

            texts = sheet.waitFor { "Phone bill paid" in it }
            // The confirmation must carry both the otp_confirm marker and the code typed into
            // otp_field.
            assertTrue(server.received.toString(), server.received.any { "otp_confirm" in it && "123456" in it })
            assertTrue(texts.toString(), "Phone bill paid" in texts)
        }
    }
}
