package uz.click.evo.ui.compose.root

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import uz.click.evo.StartHost
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.navigator.dialog.AssistantFakeServer
import uz.myid.android.sdk.AssistantServer
import uz.myid.android.sdk.DevFeatureFlag
import uz.myid.android.sdk.FeatureFlag
import uz.myid.android.sdk.NavigationIntents

/**
 * The root opened for the assistant (NavigationIntents.createAiChatIntent, a deep link's) shows the AI overlay
 * (AiAssistantOverlay) full screen at once, its chat at the link's scenario from the assistant's server. The
 * overlay draws the window into a bitmap first: native graphics. The chat's socket keeps reconnecting to the
 * closed server: the class runs in the pom's card-routes execution.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RootAiOverlayTest {

    private fun openRoot(build: (Activity) -> Intent): ComposeActivity {
        val app = StartHost.application()
        val settings = StartHost.property(app, "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        val pinEntry = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity
        StartHost.answer("https://api.payments.example/evo/")
        val flags = (NavigationIntents::class.java.getDeclaredField("featureFlagsLazy")
            .apply { isAccessible = true }.get(NavigationIntents) as Lazy<*>).value as DevFeatureFlag
        flags.set(FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE, true)
        val intent = try {
            build(pinEntry)
        } finally {
            flags.set(FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE, false)
        }
        return Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
    }

    private fun waitFor(root: Activity, done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(root)
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(20)
        }
    }

    /** The texts a dialog's window shows (its Compose nodes), after laying it out at a phone's size. */
    private fun texts(view: View): List<String> {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 2340)
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is RootForTest) {
                v.measureAndLayoutForTest()
                v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
                    node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
                }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    @Test
    fun theAssistantLinkOpensTheOverlayFullScreen() {
        val answers = mapOf(
            "POST /threads/deeplink" to
                """{"id":"t-7","firstname":"Cleo","prompt_suggestions":["My balance"],"prompt_scenario":"Show my cards"}""",
            "GET /ws/token" to """{"token":"tok-1","exp":600}""",
        )
        AssistantFakeServer(answers) { emptyList() }.use { server ->
            AssistantServer.baseUrl = server.url
            val root = openRoot { NavigationIntents.createAiChatIntent(it, 7, prefill = true, autosend = false) }
            var texts = emptyList<String>()
            waitFor(root) {
                texts = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::texts).orEmpty()
                "Show my cards" in texts
            }

            val overlay = ShadowDialog.getLatestDialog()
            assertNotNull(overlay)
            assertTrue(overlay.isShowing)
            // Full screen: the dialog takes the whole width, not the platform's default one.
            assertEquals(WindowManager.LayoutParams.MATCH_PARENT, overlay.window!!.attributes.width)
            // The overlay holds the assistant's sheet: its chat opened the link's scenario 7 and, asked to prefill,
            // put the scenario's prompt into the input.
            assertTrue("$texts ${server.requests}", "Show my cards" in texts && texts.any { "Cleo" in it })
            assertTrue(server.requests.toString(), server.requests.any { it.startsWith("POST /threads/deeplink") && ":7" in it })
        }
    }
}
