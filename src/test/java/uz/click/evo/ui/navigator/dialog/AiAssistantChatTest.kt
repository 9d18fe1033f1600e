package uz.click.evo.ui.navigator.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.navigator.firebaseAsOnDevice
import uz.myid.android.sdk.AssistantServer
import uz.myid.android.sdk.DeepLinkNavigator

/**
 * The assistant's link opens the older root, which shows the assistant's dialog at its chat: the
 * sheet opens the chat socket, the chat takes its thread from the server, a typed message goes out
 * on the socket with the thread's id, and the server's streamed answer shows in the chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiAssistantChatTest {

    @Test
    fun aTypedMessageGoesToTheServerAndItsAnswerShows() {
        val app = StartHost.application()
        firebaseAsOnDevice(app)
        val user = StartHost.property(app, "userDetailStorageLegacy") as UserDetailStorageLegacy
        user.isIdentified = true
        user.isPremium = true
        user.isFraud = false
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
            AssistantServer.baseUrl = server.url
            val host = Robolectric.buildActivity(Activity::class.java).get()
            val (_, intent) = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/ai-assistant"))
            val root = Robolectric.buildActivity(NavigatorActivity::class.java, intent).setup().get()

            var dialog: AiAssistantDialog? = null
            // Drawing runs Compose's pending layout, which composes the list's new rows.
            val frame = Canvas(Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888))
            fun sheet(): View? = dialog?.dialog?.window?.decorView
            fun waitFor(done: (List<String>) -> Boolean): List<String> {
                var texts = emptyList<String>()
                for (i in 0 until 150) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    dialog = root.supportFragmentManager.findFragmentByTag(AiAssistantDialog::class.java.name) as? AiAssistantDialog
                    sheet()?.let { view ->
                        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
                        view.layout(0, 0, 1080, 2340)
                        view.draw(frame)
                        texts = texts(view)
                    }
                    shadowOf(Looper.getMainLooper()).idle()
                    if (done(texts)) break
                    Thread.sleep(20)
                }
                return texts
            }

            // The chat has its thread (the greeting names the agent) and the sheet has opened the socket.
            var texts = waitFor { texts -> texts.any { "Cleo" in it } && server.requests.any { it.startsWith("GET /ws") } }
            assertNotNull("the assistant's dialog", dialog)
            assertTrue(texts.toString(), texts.any { "Cleo" in it } && "My balance" in texts)

            assertTrue(perform(sheet()!!, "chat_input") { it.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hello")) })
            waitFor { "Hello" in it }
            assertTrue(perform(sheet()!!, "chat_send") { it.config[SemanticsActions.OnClick].action!!.invoke() })

            texts = waitFor { "Hi, how can I help?" in it }
            assertTrue(server.received.toString(), server.received.any { "\"thread_id\":\"t-7\"" in it && "Hello" in it })
            assertTrue("$texts ${server.requests}", "Hi, how can I help?" in texts)
        }
    }

    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        if (view is RootForTest) {
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out += texts(view.getChildAt(i))
        return out
    }

    /** Runs [action] on the first Compose node tagged [tag]. */
    private fun perform(view: View, tag: String, action: (SemanticsNode) -> Unit): Boolean {
        if (view is RootForTest) {
            val node = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            if (node != null) {
                action(node)
                shadowOf(Looper.getMainLooper()).idle()
                return true
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (perform(view.getChildAt(i), tag, action)) return true
        return false
    }
}
