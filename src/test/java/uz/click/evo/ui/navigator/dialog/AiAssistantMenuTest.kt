/*
 * Two tests on the assistant's menu. The first runs the whole sheet through AssistantSheetDriver
 * and AssistantFakeServer: opening the menu must show both the new-chat and history entries, and
 * tapping new chat must record a POST /threads and return to the chat with the menu gone. The
 * second composes ChatMenuRoute on its own in a ComposeActivity, finds the history entry through
 * the semantics tree, fires its click action twice back to back, and counts how often
 * onHistoryClick ran.
 */
package uz.click.evo.ui.navigator.dialog

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.click.evo.screens.pinentry.PinEntryNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.ChatMenuRoute

/**
 * The assistant's menu: the sheet's menu button opens it, and its "new chat" asks the server for a
 * new thread, which the chat then shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiAssistantMenuTest {

    @Test
    fun newChatAsksTheServerForANewThread() {
        // No GET /threads answer is needed because this test never opens the history list; the
        // POST /threads answer gives the new thread id t-8.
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
            // The wait ends only when all three hold: the POST was recorded, the greeting is back
            // and the menu's new-chat label is gone. waitFor returns even on a timeout, so the
            // asserts below repeat these checks to fail with a readable message.
            texts = sheet.waitFor { texts -> "POST /threads" in server.requests && texts.any { "Cleo" in it } && "Ai menu new chat" !in texts }
            assertTrue(server.requests.toString(), "POST /threads" in server.requests)
            assertTrue(texts.toString(), texts.any { "Cleo" in it } && "Ai menu new chat" !in texts)
        }
    }

    /** A second tap on the history while the menu slides away opens the history no second time. */
    @Test
    fun aSecondTapWhileTheMenuClosesOpensTheHistoryOnce() {
        // ComposeActivity is started with PinEntryNavRoute as its start destination only to get a
        // running host, and setContent below replaces its content with the menu alone.
        val controller = Robolectric.buildActivity(ComposeActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
                .putExtra("start_destination", PinEntryNavRoute())).setup()
        val activity = controller.get()
        var opened = 0
        activity.setContent {
            AppThemeUI {
                ChatMenuRoute(onDismissed = {}, onOpenMenu = {}, isFullVersion = false, onNewChat = {},
                    onHistoryClick = { opened++ }, onFullVersionChanged = {})
            }
        }
        // Searches the view tree depth first for a Compose root holding a clickable node whose
        // merged text equals the history label, and returns null while none is composed yet.
        fun find(view: android.view.View): SemanticsNode? = when (view) {
            is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Ai menu history" } == true
            }
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        try {
            var history: SemanticsNode? = null
            // Runs up to 60 rounds of 50 ms looper time plus layout so the menu composes before
            // the search; if it never shows, the !! below fails the test.
            for (i in 0 until 60) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity)
                history = find(activity.window.decorView)
                if (history != null) break
                Thread.sleep(20)
            }
            // Both clicks run at once with no looper time between them, so the second lands while
            // the first one's dismissal is still pending.
            history!!.config[SemanticsActions.OnClick].action!!.invoke()
            history.config[SemanticsActions.OnClick].action!!.invoke()
            // Gives 40 rounds of 50 ms looper time so any delayed callback from either click runs
            // before the count is checked.
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            assertEquals(1, opened)
        } finally {
            // Runs in finally so the activity is torn down even when the assertion fails.
            controller.pause().stop().destroy()
        }
    }
}
