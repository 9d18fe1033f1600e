/*
 * Drives the assistant's sheet against a local fake server to check the chat history. The canned
 * REST answers cover thread init, the socket token, a two-thread list and one thread's history.
 * The reply lambda gives no socket frames, so the REST answers alone drive the screen. The test
 * opens the menu and then history, checks that both thread names are listed, taps the first, and
 * expects a fetch of that thread's id and its message in the chat.
 */
package uz.click.evo.ui.navigator.dialog

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The assistant's history: the menu's history lists the threads the server gives, and a tapped one
 * opens in the chat with its messages.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiAssistantHistoryTest {

    @Test
    fun aThreadOfTheHistoryOpensInTheChat() {
        val answers = mapOf(
            "POST /threads/init" to """{"id":"t-7","firstname":"Cleo","prompt_suggestions":["My balance"]}""",
            "GET /ws/token" to """{"token":"tok-1","exp":600}""",
            "GET /threads" to """{"threads":[{"id":"t-1","name":"Trip to Samarkand","last_message_at":"2026-12-01T10:00:00Z"},""" +
                """{"id":"t-2","name":"Phone bill","last_message_at":"2026-11-30T09:00:00Z"}]}""",
            "GET /threads/t-1" to """{"history":[{"time":"10:00","role":"assistant","type":"text","content":"The train leaves at nine."}]}""",
        )
        AssistantFakeServer(answers) { emptyList() }.use { server ->
            val sheet = AssistantSheetDriver(server)
            sheet.waitFor { texts -> texts.any { "Cleo" in it } }
            // The menu button is found by its test tag, while the history entry below is found by
            // its visible label.
            assertTrue(sheet.click("ai_sheet_menu"))
            sheet.waitFor { "Ai menu history" in it }
            assertTrue(sheet.click("Ai menu history"))

            var texts = sheet.waitFor { "Trip to Samarkand" in it }
            assertTrue(texts.toString(), "Trip to Samarkand" in texts && "Phone bill" in texts)

            assertTrue(sheet.click("Trip to Samarkand"))
            texts = sheet.waitFor { "The train leaves at nine." in it }
            // Compared with startsWith because each request is recorded as method, path and body;
            // this proves the tapped row asked for t-1 and not for the other listed thread, t-2.
            assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET /threads/t-1") })
            assertTrue(texts.toString(), "The train leaves at nine." in texts)
        }
    }
}
