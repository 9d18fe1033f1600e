/*
 * Checks the clipboard widget in two ways. The first test launches the app and puts a card number
 * on the system clipboard. It then saves an order with the clipboard widget first and swaps
 * MainComposeFragment into the content. It polls for the number and the transfer label, taps the
 * label's clickable ancestor and checks the started intent. The second test calls
 * ClipBoardDataController directly with a URI-only clip. nodes gathers unmerged semantics nodes
 * from every view under a root.
 */
package uz.click.evo.screens.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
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
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.ui.main.MainComposeFragment
import uz.click.evo.ui.main.widgets.clipboard.ClipBoardDataController
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor

/**
 * The main page's clipboard widget offers the card number on the system clipboard for a transfer; its
 * button opens the transfer search (the page in MainComposeFragment, whose context is not the activity).
 */
@RunWith(RobolectricTestRunner::class)
class ClipBoardWidgetTest {

    @Test
    fun theClipboardWidgetOffersTheCopiedCardNumberForATransfer() {
        // The page is placed in the last activity StartHost.follow reports for the launcher
        // intent.
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("card", "8600123412341234"))
        // Saves an order with the clipboard widget first and every other widget after it in enum
        // order.
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(MainScreenWidgets.CLIPBOARD) + MainScreenWidgets.entries.filter { it != MainScreenWidgets.CLIPBOARD })
        // commitNow adds the fragment synchronously, so its views exist before polling starts.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, MainComposeFragment()).commitNow()
        val transfer = activity.getString(air.com.ssdsoftwaresolutions.clickuz.R.string.transfer)
        var texts = StartHost.texts(activity)
        // Up to 50 passes of 100 ms looper time, stopping once the number is shown.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts = StartHost.texts(activity)
            if ("8600123412341234" in texts) break
            Thread.sleep(100)
        }
        assertTrue(texts.toString(), "8600123412341234" in texts)
        assertTrue(texts.toString(), transfer in texts)

        // Empties the queue of started intents, so the next one read comes from the tap.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // Matches the node whose Text entries, joined, equal the transfer label exactly.
        val label = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == transfer }
        // In the unmerged tree the text and the click can sit on different nodes. So this climbs
        // from the label, itself first, to the nearest node with a click action.
        generateSequence(label) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // Read once straight away. The loop polls only while nothing has been started.
        var opened = shadowOf(activity).nextStartedActivity
        for (i in 0 until 50) {
            if (opened != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            opened = shadowOf(activity).nextStartedActivity
        }
        assertEquals(TransferHistoryActivity::class.java.name, opened?.component?.className)
        // The default is false, so the extra must be present and true.
        assertTrue(opened!!.getBooleanExtra("OPEN_KEYBOARD", false))
    }

    @Test
    fun aCopiedLinkWithoutTextOffersNothing() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://shop.example/item/7")))
        // A raw URI clip carries no text, so the controller's current value is expected to be
        // null.
        assertEquals(null, ClipBoardDataController(context).clipboardFlow().value)
    }

    /**
     * Both checks run for every view, so the child views of a Compose root are searched as well.
     */
    private fun nodes(view: View): List<SemanticsNode> =
        (if (view is RootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList())
}
