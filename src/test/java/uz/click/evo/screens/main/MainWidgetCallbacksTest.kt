/*
 * Checks that taps on main-page widgets start the right screens with the right extras. Each test
 * registers answers for server methods by name through StartHost, launches the app from its
 * launcher entry, rebuilds the local database, saves a widget order with the widget under test
 * first and commits MainComposeFragment. clickAndFollow then polls the Compose semantics tree
 * gathered by nodes until a matching clickable node appears, clicks it, and drains the activities
 * the application started until one targets the expected class, whose Intent the test checks.
 */
package uz.click.evo.screens.main

import android.content.Context
import android.content.Intent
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.screens.main.widget.qrcode.qrCodeZoom.QrCodeZoomRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.main.MainComposeFragment
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.services.ServiceActivity
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor

/**
 * The main page's widget links: recent payments' "see all" opens the reports, a tapped QR code opens it
 * zoomed, the communal "see all" opens the communal category's services.
 */
@RunWith(RobolectricTestRunner::class)
class MainWidgetCallbacksTest {

    /**
     * Runs after each test and clears the static Retrofit field, so the next test does not start
     * with the client this one used.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /** The main page (MainComposeFragment) from the app's start, [first] put first in the widget settings. */
    private fun openPageWith(first: MainScreenWidgets, answers: Map<String, String>, cards: List<Card> = emptyList()): FragmentActivity {
        StartHost.answer("https://api.service.example/evo/", answers)
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        // Drops any statically held database so init builds one from this activity, and the cards
        // below go into the instance this run reads.
        LocalDatabase.database = null
        LocalDatabase.init(activity)
        if (cards.isNotEmpty()) LocalDatabase.getInstanceDatabase().cardDao().insertCards(cards)
        // Putting [first] at the head keeps the widget at the top of the page, inside the part
        // that is laid out, while the others keep their enum order; it is saved before the
        // fragment is committed.
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(first) + MainScreenWidgets.entries.filter { it != first })
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, MainComposeFragment()).commitNow()
        return activity
    }

    /** Waits for the node [matches] finds to be clickable, clicks it, and returns the first started Intent for [target]. */
    private fun clickAndFollow(activity: FragmentActivity, target: Class<*>, matches: (SemanticsNode) -> Boolean): Intent? {
        // clicked splits the loop into two phases: find and click once, then look for the started
        // Intent on the later rounds.
        var clicked = false
        // 80 rounds of 100 ms looper time plus 100 ms real sleep bound the wait; after that the
        // method returns null and the caller's assertion fails.
        for (i in 0 until 80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (!clicked) {
                // Only nodes that carry an OnClick action count, so a node seen before it becomes
                // clickable is skipped until a later round.
                val node = nodes(activity.window.decorView).firstOrNull { matches(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
                if (node != null) {
                    node.config[SemanticsActions.OnClick].action!!.invoke()
                    clicked = true
                }
            } else {
                // Drains the application's started Intents in order until one names target; others
                // pulled before it are consumed, and if none match the next round checks again.
                generateSequence { shadowOf(StartHost.application()).nextStartedActivity }
                    .firstOrNull { it.component?.className == target.name }?.let { return it }
            }
            // Real sleep gives work on other threads time to finish before the looper is idled
            // again.
            Thread.sleep(100)
        }
        return null
    }

    private fun tag(tag: String): (SemanticsNode) -> Boolean = { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun recentPaymentsSeeAllOpensTheReports() {
        val activity = openPageWith(MainScreenWidgets.RECENT_PAYS, emptyMap())
        assertNotNull(clickAndFollow(activity, ReportsActivity::class.java, tag("see_all_recent_payments")))
    }

    @Test
    fun aTappedQrCodeOpensItZoomed() {
        val activity = openPageWith(
            MainScreenWidgets.MY_QR_CODE,
            mapOf("transfer.barcode" to """{"data":"https://qr.example/t/77","download_url":"https://qr.example/t/77.png"}"""),
            listOf(Card(id = 77, cardName = "Salary", cardNumber = "8600 **** 7777", cardStatus = 1)),
        )
        val started = clickAndFollow(activity, ComposeActivity::class.java) {
            // The Disabled check means the click is only sent once the QR code node is enabled.
            tag("my_qr_code")(it) && it.config.getOrNull(SemanticsProperties.Disabled) == null
        }
        // The route carries the answer's data value, not its download_url; the two routes are
        // compared with equals.
        assertEquals(QrCodeZoomRoute("https://qr.example/t/77"), started?.getSerializableExtra("start_destination"))
    }

    @Test
    fun communalSeeAllOpensTheCategorysServices() {
        val activity = openPageWith(
            MainScreenWidgets.COMMUNAL,
            mapOf("communal.service.list" to """[{"category_id":3,"id":11,"image":"","name":"Electricity","visible":true,"version":1,"api_version":1}]"""),
        )
        // Read from resources so the match follows the configured locale.
        val seeAll = activity.getString(air.com.ssdsoftwaresolutions.clickuz.R.string.communal_see_all)
        var shown = false
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if ("Electricity" in StartHost.texts(activity)) { shown = true; break }
            Thread.sleep(100)
        }
        val started = clickAndFollow(activity, ServiceActivity::class.java) {
            // If the service name never showed, shown stays false and no node matches, so
            // clickAndFollow returns null and the assertion below fails.
            shown && it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == seeAll } == true
        }
        // 3 is the category_id of the answered service; -1 marks a missing extra.
        assertEquals(3, started?.getIntExtra("categoryId", -1))
    }

    /**
     * Walks the view tree depth first and gathers the unmerged semantics nodes of every Compose
     * root in it, so separate text and tag nodes stay visible to the matchers.
     */
    private fun nodes(view: View): List<SemanticsNode> =
        (if (view is RootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList())
}
