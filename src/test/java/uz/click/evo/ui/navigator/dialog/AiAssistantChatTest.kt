package uz.click.evo.ui.navigator.dialog

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The assistant's link opens the older root (AssistantSheetDriver), which shows the assistant's
 * dialog at its chat: the sheet opens the chat socket, the chat takes its thread from the server, a
 * typed message goes out on the socket with the thread's id, and the server's streamed answer shows
 * in the chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiAssistantChatTest {

    @Test
    fun aTypedMessageGoesToTheServerAndItsAnswerShows() {
        val answers = mapOf(
            "POST /threads/init" to """{"id":"t-7","firstname":"Cleo","prompt_suggestions":["My balance"]}""",
            "GET /ws/token" to """{"token":"tok-1","exp":600}""",
        )
        AssistantFakeServer(answers) { text ->
            if ("Hello" in text) {
                listOf("""{"type":"chunk","content":"Hi, how can I help?"}""", """{"type":"done"}""", """{"type":"end"}""")
            } else {
                emptyList()
            }
        }.use { server ->
            val sheet = AssistantSheetDriver(server)

            // The chat has its thread (the greeting names the agent) and the sheet has opened the socket.
            var texts = sheet.waitFor { texts -> texts.any { "Cleo" in it } && server.requests.any { it.startsWith("GET /ws") } }
            assertNotNull("the assistant's dialog", sheet.dialog)
            assertTrue(texts.toString(), texts.any { "Cleo" in it } && "My balance" in texts)

            assertTrue(sheet.type("chat_input", "Hello"))
            sheet.waitFor { "Hello" in it }
            assertTrue(sheet.click("chat_send"))

            texts = sheet.waitFor { "Hi, how can I help?" in it }
            assertTrue(server.received.toString(), server.received.any { "\"thread_id\":\"t-7\"" in it && "Hello" in it })
            assertTrue("$texts ${server.requests}", "Hi, how can I help?" in texts)
        }
    }
}
