package uz.click.evo.ui.navigator.dialog

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The assistant's menu: the sheet's menu button opens it, and its "new chat" asks the server for a
 * new thread, which the chat then shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiAssistantMenuTest {

    @Test
    fun newChatAsksTheServerForANewThread() {
        val answers = mapOf(
            "POST /threads/init" to """{"id":"t-7","firstname":"Cleo","prompt_suggestions":["My balance"]}""",
            "POST /threads" to """{"id":"t-8"}""",
            "GET /ws/token" to """{"token":"tok-1","exp":600}""",
        )
        AssistantFakeServer(answers) { emptyList() }.use { server ->
            val sheet = AssistantSheetDriver(server)
            sheet.waitFor { texts -> texts.any { "Cleo" in it } }
            assertTrue(sheet.click("ai_sheet_menu"))
            var texts = sheet.waitFor { "Ai menu new chat" in it }
            assertTrue(texts.toString(), "Ai menu history" in texts)

            assertTrue(sheet.click("Ai menu new chat"))
            texts = sheet.waitFor { texts -> "POST /threads" in server.requests && texts.any { "Cleo" in it } && "Ai menu new chat" !in texts }
            assertTrue(server.requests.toString(), "POST /threads" in server.requests)
            assertTrue(texts.toString(), texts.any { "Cleo" in it } && "Ai menu new chat" !in texts)
        }
    }
}
