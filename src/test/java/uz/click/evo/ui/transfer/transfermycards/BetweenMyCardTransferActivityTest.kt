/*
 * Robolectric tests for the between-my-cards transfer screen. The first test stores two cards with
 * balances, answers every request with an error and opens the screen from the Intent that
 * openBetweenMyCardsTransfer starts. It then waits for the view model's destination card, lays the
 * window out, fills in an amount, sends, and waits for the status dialog. The second test checks
 * that an enlarged system font scale reaches the application but not the screen.
 */
package uz.click.evo.ui.transfer.transfermycards

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.CardBalance
import uz.click.evo.utils.amountedittext.AmountEditText
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import uz.myid.android.sdk.openBetweenMyCardsTransfer
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The transfer tab's "to my cards": the screen opens on the Intent the tab starts, shows the two stored
 * cards in its pagers (from and to), and the send button sends transfer.account to the server (a local
 * interceptor behind the app's JSON-RPC client), whose refusal shows the status dialog.
 */
@RunWith(RobolectricTestRunner::class)
class BetweenMyCardTransferActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun opensOnTwoStoredCardsAndSendsTheTransfer() {
        // The status dialog's sound (MediaPlayer.create) needs a media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // Two cards are required to fill both pagers. Card 5 has a balance of 500000, well above
        // the 15000 sent later.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1),
            Card(id = 6, cardName = "Savings", cardNumber = "9860 **** 5678", cardStatus = 1)))
        LocalDatabase.getInstanceDatabase().cardDao().insertBalances(listOf(CardBalance(5, BigDecimal("500000")), CardBalance(6, BigDecimal("1000"))))
        val sent = CopyOnWriteArrayList<String>()
        // Every method the screen sends is appended to sent, and every request is refused. The
        // refusal is what brings up the status dialog.
        StartHost.answer("https://api.wallet-app.example/evo/", sent = sent, rpc = true) { _, _ ->
            """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
        }

        // The transfer tab starts the screen through openBetweenMyCardsTransfer.
        val tab = Robolectric.buildActivity(Activity::class.java).setup().get()
        tab.openBetweenMyCardsTransfer()
        // The started Intent is read from the tab's own shadow and reused unchanged to build the
        // screen.
        val intent = shadowOf(tab).nextStartedActivity
        val screen = Robolectric.buildActivity(BetweenMyCardTransferActivity::class.java, intent).setup().get()
        // Waits at most 200 × 20 ms = 4 s for the destination card, meaning both cards have
        // reached the view model.
        for (i in 0 until 200) {
            if (screen.viewModel.toCard() != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = screen.window.decorView
        // A 1080 × 1920 measure and layout makes the pagers create their page views, so their
        // texts can be collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        // Collects the texts of both pagers, because each card may appear in either one.
        val shown = texts(screen.findViewById(R.id.fromCardsPager)) + texts(screen.findViewById(R.id.toCardsPager))
        assertTrue(shown.toString(), "Salary" in shown && "Savings" in shown)

        screen.findViewById<AmountEditText>(R.id.amountInput).setText("15000")
        shadowOf(Looper.getMainLooper()).idle()
        // The send request fails, and the status dialog added under its class name is the sign
        // that the answer came back.
        screen.findViewById<View>(R.id.sendButton).performClick()
        for (i in 0 until 200) {
            if (screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name) != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The request is matched by substring, so extra text around transfer.account still passes.
        assertTrue(sent.toString(), sent.any { "transfer.account" in it })
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name))
    }

    @Test
    fun aLargeSystemFontLeavesTheAppsConfigurationAsItIs() {
        // The system font is enlarged; the screen draws at scale 1.0, the application keeps the system's.
        RuntimeEnvironment.setFontScale(1.3f)
        // get() without setup skips the lifecycle callbacks, so the 1.0 scale is in place as soon
        // as the activity is built.
        val screen = Robolectric.buildActivity(BetweenMyCardTransferActivity::class.java).get()
        assertEquals(1.0f, screen.resources.configuration.fontScale, 0f)
        assertEquals(1.3f, ApplicationProvider.getApplicationContext<Context>().resources.configuration.fontScale, 0f)
    }

    /**
     * Walks the view tree depth-first and returns every TextView's text in child order. Views of
     * any other kind contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
