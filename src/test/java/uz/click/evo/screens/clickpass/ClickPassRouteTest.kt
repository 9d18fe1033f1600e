/*
 * Opens Click Pass through its navigator intent over a freshly initialised local database holding
 * two cards, with a Click Pass token stored in preferences. Only one of the cards is the default
 * and allowed to pay by code. open seeds this state, starts the activity and polls until the card
 * and the QR's test tag appear. tags collects every test tag, and clickables every clickable node,
 * across all Compose roots in the view tree. The first test checks the chosen card and the QR; the
 * second finds the top bar's last button by position and checks that the about dialog fragment
 * opens and closes.
 */
package uz.click.evo.screens.clickpass

import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import uz.click.evo.StartHost
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.Permission
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.qrcode.FastPaymentAboutDialog
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R

/**
 * Click Pass opens as the shake and widgets open it, shows the stored default card that can pay by
 * code and draws the QR of its payment code from the stored Click Pass token.
 */
@RunWith(RobolectricTestRunner::class)
class ClickPassRouteTest {

    /** The next tests share this database: the default card stored here would be theirs too. */
    @After
    fun reset() {
        LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
    }

    @Test
    fun clickPassShowsTheCardToPayWith() {
        val activity = open()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.click_pass) in texts)
        // Only the card that can pay by code is chosen.
        assertTrue(texts.toString(), "Salary" in texts && "Travel" !in texts)
        assertTrue("click_pass_qr" in tags(activity))
    }

    /** The top bar's about button (its last) shows the about sheet, whose Close closes it. */
    @Test
    fun theAboutButtonShowsAndClosesTheAboutSheet() {
        val activity = open()
        // Keeps clickables with a non-zero width, then only those whose top edge equals the
        // smallest top among them, which is the top row of buttons.
        val bar = clickables(activity.window.decorView).filter { it.boundsInRoot.width > 0 }.let { all -> all.filter { it.boundsInRoot.top == all.minOf { n -> n.boundsInRoot.top } } }
        // The rightmost button in that row is tapped: with buttons at left 0 and 300, the one at
        // 300 is chosen.
        bar.maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The about screen is a dialog fragment added with its class name as tag; the cast throws
        // if no fragment with that tag exists.
        val about = activity.supportFragmentManager.findFragmentByTag(FastPaymentAboutDialog::class.java.name) as FastPaymentAboutDialog
        assertTrue(about.isAdded)
        // The close button is an ordinary View found by id in the fragment's layout, not a Compose
        // node.
        about.requireView().findViewById<android.view.View>(air.com.ssdsoftwaresolutions.clickuz.R.id.btnClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(FastPaymentAboutDialog::class.java.name) == null)
    }

    private fun open(): ComposeActivity {
        // Dropping the instance before init makes each test build its database anew rather than
        // reuse the last one.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // Card 42 is the default and the only one whose permission allows Click Pass, so it is the
        // card the screen must pick, and card 41 must not appear.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 41, cardName = "Travel", cardNumber = "8600 **** 4141", cardStatus = 1),
            Card(id = 42, cardName = "Salary", cardNumber = "8600 **** 4242", cardStatus = 1, isDefault = true,
                permission = Permission(clickPass = 1))))
        Preferences.clickPassToken = "click-pass-secret"
        val intent = ComposeNavigator.createClickPassIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // Up to 50 tries advance the looper clock 50 ms each and stop once the card name and the
        // QR tag are both present. If they never appear, open still returns the activity and
        // leaves the asserts to fail.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = StartHost.texts(activity)
            if ("Salary" in texts && "click_pass_qr" in tags(activity)) break
            Thread.sleep(20)
        }
        return activity
    }

    /**
     * Recurses through view groups and collects, from each Compose root, the merged nodes that
     * carry OnClick.
     */
    private fun clickables(view: android.view.View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { SemanticsActions.OnClick in it.config }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tags(activity: ComposeActivity): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: android.view.View) {
            // Unmerged semantics visit every node, so a tag on any child node is collected too.
            if (view is RootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .forEach { node -> node.config.getOrNull(SemanticsProperties.TestTag)?.let { out += it } }
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
