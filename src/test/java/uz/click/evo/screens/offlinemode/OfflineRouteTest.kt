package uz.click.evo.screens.offlinemode

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.click.evo.StartHost
import uz.click.evo.screens.vpnactive.VpnActiveRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/**
 * The network drops: the nav host opens the offline screen; a registered user with a PIN but no
 * card taps ClickPass and is told there is no card (not that ClickPass is off).
 */
@RunWith(RobolectricTestRunner::class)
class OfflineRouteTest {

    @Test
    fun clickPassWithoutACardShowsTheNoCardsMessage() {
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        settings.javaClass.getMethod("setUserRegistered", Boolean::class.javaPrimitiveType).invoke(settings, true)
        val intent = Intent(StartHost.application(), ComposeActivity::class.java).putExtra("start_destination", VpnActiveRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { activity.networkMonitor.observeOffline() }
        val clickPass = activity.getString(R.string.click_pass)
        waitFor { clickPass in StartHost.texts(activity) }
        assertTrue(click(activity.window.decorView, clickPass))
        waitFor { activity.getString(R.string.offline_error_message) in dialogTexts() }
        val texts = dialogTexts()
        assertTrue(texts.toString(), activity.getString(R.string.offline_error_message) in texts)
        assertFalse(texts.toString(), activity.getString(R.string.offline_info_message) in texts)
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Texts of the Compose dialogs, which live in windows of their own. */
    private fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { dialog ->
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (view is RootForTest) {
                view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        dialog.window?.decorView?.let { walk(it) }
        out
    }

    /** Clicks the first clickable Compose node showing [text]. */
    private fun click(view: View, text: String): Boolean {
        if (view is RootForTest) {
            val node = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            }
            if (node != null) {
                node.config[SemanticsActions.OnClick].action!!.invoke()
                shadowOf(Looper.getMainLooper()).idle()
                return true
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
        return false
    }
}
