/*
 * Drives the home page in ComposeActivity under Robolectric, with StartHost answering each server
 * method with fixed JSON, and checks the page through the texts it renders. The chart test resets
 * the database, installs the answers and starts the activity at home 7. It then polls with its
 * local waitFor until the expected texts appear, clicks a month and polls again. The two failure
 * tests go through crashesWhileOpened, which takes over the uncaught handlers to collect
 * JsonDataException, waits until the named methods were sent, pumps the looper, and restores the
 * handlers. reset runs after each test.
 */
package uz.click.evo.screens.myhome.root

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.JsonDataException
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.StartHost.click
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/**
 * The home page's monthly chart: the server's months, the first one's total and categories, another month tapped; a
 * server failing the homes, their months or accounts leaves the page up.
 */
@RunWith(RobolectricTestRunner::class)
class MyHomeScreenTest {

    @After
    fun reset() {
        // Clears the static Retrofit instance after each test, so nothing set up for this test's
        // answers carries over to the next one.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theMonthlyChartShowsTheServerMonths() {
        // Dropping the held database first makes init open a new one, instead of keeping the
        // instance a former test left behind.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // Home 7 is the only home, and it has two months of spending, each with one category at
        // 100 percent.
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "myhome.v2.list" to """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":null,
                "street":null,"building_number":null,"apartment_number":null,"is_main":true,"image":null,
                "image_id":null,"is_owner":true}]""",
            "myhome.v2.monthly.spendings.get" to """[{"month":"Mart","month_short":"Mar","total_amount":120000,
                "top_services":[{"title":"Gaz","amount":120000,"percent":100,"color":"#FF8800"}]},
                {"month":"Aprel","month_short":"Apr","total_amount":90000,
                "top_services":[{"title":"Suv","amount":90000,"percent":100,"color":"#0088FF"}]}]"""))
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeRootNavRoute(7))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Polls up to 100 rounds. Each round advances the main looper by 50 ms, lays out and
        // measures the Compose tree so lazy content composes, idles again and reads the texts. It
        // stops early once done holds; otherwise it returns the last texts and leaves the assert
        // to report them.
        fun waitFor(done: (List<String>) -> Boolean): List<String> {
            var texts = emptyList<String>()
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity)
                StartHost.measureCompose(activity.window.decorView)
                shadowOf(Looper.getMainLooper()).idle()
                texts = StartHost.texts(activity)
                if (done(texts)) break
                Thread.sleep(20)
            }
            return texts
        }
        val uzs = activity.getString(R.string.currency_uzs)
        // The caption the screen should show for the first month: 120000 grouped by thousands as
        // "120 000", then the currency, then the month's long name.
        val march = activity.getString(R.string.expense_monthly_selected, "120 000", uzs, "Mart")
        // The first month is selected: its total and its category, beside the row of the server's months.
        var texts = waitFor { march in it && "Gaz" in it && "Apr" in it }
        assertTrue(texts.toString(), march in texts && "Gaz" in texts && "Apr" in texts)

        assertTrue(click(activity.window.decorView, "Apr"))
        val april = activity.getString(R.string.expense_monthly_selected, "90 000", uzs, "Aprel")
        texts = waitFor { april in it && "Suv" in it }
        // Gaz must be gone, because the categories shown are only those of the tapped month, not
        // those of both months.
        assertTrue(texts.toString(), april in texts && "Suv" in texts && "Gaz" !in texts)
    }

    @Test
    fun aFailedHomesRefreshLeavesThePageUp() {
        // An object body where the home list expects an array cannot be parsed. The test passes
        // only if no such failure escaped to an uncaught handler.
        assertEquals(emptyList<Throwable>(), crashesWhileOpened(mapOf("myhome.v2.list" to "{}"), "myhome.v2.list"))
    }

    @Test
    fun aHomesMonthsAndAccountsThatFailLeaveThePageUp() {
        // The home list parses here, so the page goes on to ask for home 7's months and accounts,
        // and both of those get an object body.
        assertEquals(emptyList<Throwable>(), crashesWhileOpened(mapOf(
            "myhome.v2.list" to """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":null,
                "street":null,"building_number":null,"apartment_number":null,"is_main":true,"image":null,
                "image_id":null,"is_owner":true}]""",
            "myhome.v2.monthly.spendings.get" to "{}", "myhome.v2.account.list" to "{}"),
            "myhome.v2.monthly.spendings.get", "myhome.v2.account.list"))
    }

    /** Opens the home page on [answers] until [methods] were asked; returns the answers' parse failures caught by no one meanwhile. */
    private fun crashesWhileOpened(answers: Map<String, String>, vararg methods: String): List<Throwable> {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // Requests are recorded as the method name followed by a space and the rest; waitUntil
        // below matches on that prefix. The list can be written and read from different threads.
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.service.example/evo/", answers, sent)
        val crashes = CopyOnWriteArrayList<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // Both the test thread's handler and the default are replaced. A failure may be thrown on
        // the test thread, which runs the main looper here, or on a background thread that has no
        // handler of its own.
        val previousDefault = Thread.getDefaultUncaughtExceptionHandler()
        // Only the failure the answers provoke counts; a library thread's own failure goes on as before.
        thread.setUncaughtExceptionHandler { t, e -> if (e is JsonDataException) crashes += e else previous?.uncaughtException(t, e) }
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (e is JsonDataException) crashes += e else previousDefault?.uncaughtException(t, e) }
        try {
            val intent = Intent(StartHost.application(), ComposeActivity::class.java)
                .putExtra("start_destination", MyHomeRootNavRoute(7))
            Robolectric.buildActivity(ComposeActivity::class.java, intent).setup()
            // Fails with the sent list if the methods were never all asked. The 40 rounds that
            // follow, 2 s of looper time plus 0.8 s of real sleep, give the answers time to be
            // parsed and any failure time to be thrown.
            assertTrue(sent.toString(), StartHost.waitUntil { methods.all { method -> sent.any { it.startsWith("$method ") } } })
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        } finally {
            // Restored in finally, so a failed assertion still leaves the handlers as they were
            // for later tests.
            thread.uncaughtExceptionHandler = previous
            Thread.setDefaultUncaughtExceptionHandler(previousDefault)
        }
        return crashes
    }
}
