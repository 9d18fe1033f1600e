/*
 * Robolectric tests that drive the old main page inside NavigatorActivity against canned server
 * answers and a freshly built local database. Each test first calls open(), which sets the user
 * flags, stores two cards, registers the answers, builds the root and attaches the page; reset()
 * then clears the shared client and database after every test. The page loads its data off the
 * test thread, so the tests poll with idleUntil before they assert. shownCards reads the card
 * names from the stack's view holders rather than from any model.
 */
package uz.click.evo.ui.evo

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import uz.click.evo.R
import com.google.firebase.messaging.RemoteMessage
import uz.click.evo.StartHost
import uz.click.evo.core.fcm.EvoMessagingService
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.auth.AuthActivity
import uz.click.evo.ui.evo.dialog.MainScreenTipsDialog
import uz.click.evo.ui.indoor.IndoorActivity
import uz.click.evo.ui.myhome.add.MyHomeActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView
import uz.click.evo.ui.evo.adapter.CardAdapter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The old main page (EvoFragment.getInstance) in the older root, for a registered user: the stored
 * cards fill its card stack, and a fast operation tapped in the minus button's list opens its screen;
 * an unregistered user sees the first-run tips over the registration card, whose button opens AuthActivity;
 * a transfer push makes the page ask the server for its counts again.
 */
@RunWith(RobolectricTestRunner::class)
class EvoFragmentTest {

    private lateinit var root: NavigatorActivity
    private lateinit var page: EvoFragment

    /**
     * When registered is false, the registration card appears instead of the bank cards; when sent
     * is given, it collects the requests the page makes, so a test can check which methods were
     * called.
     */
    private fun open(registered: Boolean = true, sent: MutableList<String>? = null) {
        val app = StartHost.application()
        // These preferences are written before the activity is built, so the root and the page
        // read them at creation.
        Preferences.UserDetail.isUserProfileLoaded = true
        Preferences.userRegistered = registered
        // This drops any database instance left by an earlier test in the same JVM before init
        // runs.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // The stored ids 5 and 6 are the same as the ids in the server's get.cards answer, so the
        // database and the server describe the same two cards.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1),
            Card(id = 6, cardName = "Savings", cardNumber = "9860 **** 5678", cardStatus = 1)))
        // events.count is answered with an empty object, which is enough for the page to finish
        // its start-up requests.
        StartHost.answer("https://api.payments.example/evo/", mapOf("get.cards" to """[
            {"id":5,"card_name":"Salary","card_number":"8600 **** 1234","card_status":1,"currency_code":"UZS"},
            {"id":6,"card_name":"Savings","card_number":"9860 **** 5678","card_status":1,"currency_code":"UZS"}]""",
            "events.count" to "{}"), sent)
        // setup() runs the activity through create, start and resume, so the root exists before
        // the page is added.
        root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        page = EvoFragment.getInstance(false)
        // commitNow attaches the page at once, so requireView() works as soon as open() returns.
        root.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    }

    @After
    fun reset() {
        // This clears the client built for this test's answers, so they cannot serve the next
        // test.
        AppServiceGenerator.retrofit = null
        LocalDatabase.database = null
    }

    /**
     * The loop runs at most 200 rounds, each a 20 ms real sleep plus 50 ms of main-looper time,
     * which is about 4 s of real time in all. If done() never becomes true, the loop simply ends
     * and the assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Every laid-out child is mapped to its holder and only bank-card holders are kept, so other
     * card kinds are ignored. The names are sorted so the stack's order does not matter.
     */
    private fun shownCards(): List<String> {
        val stack = page.requireView().findViewById<CardStackView>(R.id.csCards)
        return (0 until stack.childCount).map { stack.getChildViewHolder(stack.getChildAt(it)) }
            .filterIsInstance<CardAdapter.BankCardViewHolder>().map { it.flContent.card.cardName }.sorted()
    }

    @Test
    fun theStoredCardsFillTheStack() {
        open()
        idleUntil { shownCards().size == 2 }
        assertEquals(listOf("Salary", "Savings"), shownCards())
    }

    @Test
    fun aTappedOperationOpensItsScreen() {
        open()
        // The minus button fills rvOperations, and the row search below reads that list.
        page.requireView().findViewById<View>(R.id.rbMinus).performClick()
        val operations = page.requireView().findViewById<RecyclerView>(R.id.rvOperations)
        val title = root.getString(R.string.indoor_pay)
        // row() searches the children again on each call, because the recycler may rebind its rows
        // between polls.
        fun row() = (0 until operations.childCount).map { operations.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvTitle).text.toString() == title }
        idleUntil { row() != null }
        row()!!.findViewById<View>(R.id.clMain).performClick()
        // The start is recorded on the root's shadow, because the page starts the screen through
        // its activity.
        assertEquals(IndoorActivity::class.java.name, shadowOf(root).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMyHomeOperationOpensTheHomesList() {
        open()
        page.requireView().findViewById<View>(R.id.rbMinus).performClick()
        val operations = page.requireView().findViewById<RecyclerView>(R.id.rvOperations)
        val title = root.getString(R.string.my_home_title)
        fun row() = (0 until operations.childCount).map { operations.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvTitle).text.toString() == title }
        // The My Home row may lie beyond the first screenful, so the test waits for the adapter to
        // have items and then scrolls to the last position, so that the row gets laid out.
        idleUntil { operations.adapter.let { it != null && it.itemCount > 0 } }
        operations.scrollToPosition(operations.adapter!!.itemCount - 1)
        idleUntil { row() != null }
        row()!!.findViewById<View>(R.id.clMain).performClick()
        assertEquals(MyHomeActivity::class.java.name, shadowOf(root).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUnregisteredUserSeesTheTipsAndRegisters() {
        open(registered = false)
        // The flag is cleared after open() returns, and the test then waits until a dialog tagged
        // with the tips class's simple name is added to the page's child fragments.
        Preferences.isMainTipsAlreadyShowed = false
        val tips = MainScreenTipsDialog::class.java.simpleName
        idleUntil { page.childFragmentManager.findFragmentByTag(tips) != null }
        assertTrue(page.childFragmentManager.findFragmentByTag(tips) != null)
        val stack = page.requireView().findViewById<CardStackView>(R.id.csCards)
        (stack.findViewHolderForAdapterPosition(0) as CardAdapter.RegisterCardViewHolder).btnRegister.performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(root).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTransferPushAsksForTheCountsAgain() {
        // The requests may be appended from another thread while the test reads the list, so a
        // copy-on-write list is used.
        val sent = CopyOnWriteArrayList<String>()
        fun asked() = sent.any { it.startsWith("events.count") }
        open(sent = sent)
        idleUntil { asked() }
        // An extra second lets the start-up requests settle, so that clearing the list leaves only
        // what the push causes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sent.clear()
        // The messaging service is built by Robolectric and given a data-only message whose action
        // is transfer; the test then waits for a new events.count request.
        Robolectric.buildService(EvoMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("evo@fcm.googleapis.com")
                .setData(mapOf("action" to "transfer", "chat_id" to "7", "message_id" to "70")).build())
        idleUntil { asked() }
        assertTrue(asked())
    }
}
