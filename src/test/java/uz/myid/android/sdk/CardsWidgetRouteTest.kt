/*
 * Renders CardsWidgetRoute inside ComposeActivity on a freshly initialised database holding one
 * card, with StartHost given a JSON body for get.balance and a list to collect sent requests. The
 * test repeatedly idles the main looper, lays out and gathers the activity's texts until the
 * formatted overall balance appears or its attempts run out. It then checks the title, the amount
 * and that a get.balance request naming account 51 was sent.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.screens.pinentry.PinEntryNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The main page's cards header (CardsWidgetRoute, on the app's HomeViewModel2 through hiltViewModel)
 * in the app's Compose host: the stored card's balance comes from the server (get.balance) and the
 * overall balance shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CardsWidgetRouteTest {

    @After
    fun reset() {
        // Cleared so later tests do not reuse this test's Retrofit instance or its stored card.
        AppServiceGenerator.retrofit = null
        LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
    }

    @Test
    fun theHeaderShowsTheOverallBalanceOfTheStoredCard() {
        // Nulling the instance makes init build a new database for this test.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // Requests may be recorded off the test thread, hence a concurrent list.
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "get.balance" to """[{"account_id":51,"balance":500000}]"""), sent)
        // The card's id matches the account_id in the get.balance body, so the balance applies to
        // this card.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 51, cardName = "Salary", cardNumber = "8600 **** 5151", cardStatus = 1)))
        val controller = Robolectric.buildActivity(ComposeActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
                .putExtra("start_destination", PinEntryNavRoute())).setup()
        val activity = controller.get()
        // No step taps anything, so every callback is empty.
        val callbacks = object : CardsWidgetCallbacks {
            override fun openBalance() {}
            override fun openCashback() {}
            override fun openBanner(value: String) {}
            override fun openKyc(value: String) {}
            override fun openAddCard() {}
            override fun openFraudInfo() {}
            override fun openClickBusiness() {}
            override fun openIdentification() {}
        }
        // The activity starts at PinEntryNavRoute; this replaces its content with the widget
        // alone.
        activity.setContent {
            AppThemeUI { CardsWidgetRoute(callbacks = callbacks, invokeIntent = {}, invokeRouteSideEffects = {}, invokeIntentSideEffects = {}) }
        }
        // 500000 is expected grouped by thousands with spaces, followed by the currency
        // abbreviation.
        val shown = "500 000 " + activity.getString(R.string.currencyAbbreviation)
        try {
            var texts = emptyList<String>()
            // At most 60 rounds: each advances the main looper by 50 ms of simulated time, then
            // sleeps 100 ms of real time so work on other threads can finish.
            for (i in 0 until 60) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity)
                texts = StartHost.texts(activity)
                if (shown in texts) break
                Thread.sleep(100)
            }
            assertTrue(texts.toString(), activity.getString(R.string.overallBalanceTitle) in texts)
            assertTrue("$texts $sent", shown in texts)
            assertTrue(sent.toString(), sent.any { it.startsWith("get.balance") && "51" in it })
        } finally {
            // Takes the activity through its lifecycle to destruction even if an assertion failed.
            controller.pause().stop().destroy()
        }
    }
}
