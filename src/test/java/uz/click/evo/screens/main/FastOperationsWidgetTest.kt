/*
 * Launches the app and swaps MainComposeFragment into the content, with every widget saved in enum
 * order and a scripted server that has no answers. It checks the four fast-operation labels and
 * that the QR button starts QRReaderActivity. The button is found by test tag in the unmerged
 * semantics tree and clicked through its action. Started intents are taken from the application's
 * queue rather than the activity's. Each pass gathers all of their class names until the reader
 * appears.
 */
package uz.click.evo.screens.main

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.main.MainComposeFragment
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor

/** The main page's fast operations show their four buttons; the QR button opens the QR reader. */
@RunWith(RobolectricTestRunner::class)
class FastOperationsWidgetTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theFastOperationsOpenTheQrReader() {
        // An empty answer map.
        StartHost.answer("https://api.service.example/evo/", emptyMap())
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        LocalDatabase.database = null
        LocalDatabase.init(activity)
        // Saves every widget, in declaration order.
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(MainScreenWidgets.entries.toList())
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, MainComposeFragment()).commitNow()
        // A single idle with no clock advance, so the labels must be present right after it.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Click pass", "Click boom", "Cards", "Qr scan")))

        // first throws if no node has the qr_scanner_icon tag. The OnClick lookup throws if that
        // node has no click action.
        nodes(activity.window.decorView)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "qr_scanner_icon" }.config[SemanticsActions.OnClick].action!!.invoke()
        val started = mutableListOf<String?>()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // generateSequence stops at the first null, so each pass empties the queue and keeps
            // every class name, not only the first.
            generateSequence { shadowOf(StartHost.application()).nextStartedActivity }.forEach { started += it.component?.className }
            if (QRReaderActivity::class.java.name in started) break
            Thread.sleep(100)
        }
        assertTrue(started.toString(), QRReaderActivity::class.java.name in started)
    }

    private fun nodes(view: View): List<SemanticsNode> =
        (if (view is RootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList())
}
