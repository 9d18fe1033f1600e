/*
 * Drives the card-to-card transfer screen end to end against answers registered with StartHost.
 * sendTransfer stores cards 5 and 6 with balances, opens the screen, waits for the tariff from
 * transfer.data, types 15000, presses send, and returns once a PaymentStatusDialog is attached.
 * The first test gives transfer.account a paid answer and checks the request's from account, to
 * account and amount. The second gives no transfer.account answer, taps the status dialog's first
 * button, and checks that a support route was started and that transfer.account went out once.
 */
package uz.click.evo.ui.transfer

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.CardBalance
import uz.click.evo.screens.support.write.SupportWriteRoute
import uz.click.evo.utils.amountedittext.AmountEditText
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older card-to-card transfer, opened on its own newIntent: the two stored cards load, the
 * pair's tariff comes from transfer.data, a typed amount goes out in transfer.account from the
 * first card to the second, and the paid answer shows the success dialog; after an answer of unknown
 * outcome the status dialog's support button opens support.
 */
@RunWith(RobolectricTestRunner::class)
class TransferActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /**
     * Checks first, then sleeps 20 ms and runs pending main-looper tasks, for up to 200 rounds
     * (about 4 s). It ends quietly on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Opens the screen on the two stored cards with the server's [answers], types 15000 and presses
     * send; returns the screen once a status dialog shows.
     */
    private fun sendTransfer(answers: Map<String, String>, sent: MutableList<String>): TransferActivity {
        // Gives every media source a default MediaInfo, so a MediaPlayer the screen creates under
        // Robolectric's ShadowMediaPlayer can set its data source instead of failing.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Registered before the database and the screen are set up, so the first request already
        // meets these answers.
        StartHost.answer("https://api.payments.example/evo/", answers, sent)
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1),
            Card(id = 6, cardName = "Savings", cardNumber = "9860 **** 5678", cardStatus = 1)))
        // Card 5 holds 500000 and card 6 holds 1000, and the tests expect the transfer to go from
        // 5 to 6.
        LocalDatabase.getInstanceDatabase().cardDao().insertBalances(listOf(CardBalance(5, BigDecimal("500000")), CardBalance(6, BigDecimal("1000"))))

        // A plain Activity, used only as the Context that newIntent needs.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(TransferActivity::class.java, TransferActivity.newIntent(host, false)).setup().get()
        // Waits for limits to be set, which follows the transfer.data answer, before any amount is
        // typed.
        idleUntil { screen.viewModel.limits.value != null }
        // 15000 lies between send_min_limit 1000 and send_max_limit 10000000 and below card 5's
        // balance of 500000.
        screen.findViewById<AmountEditText>(R.id.etAmount).setText("15000")
        // Lets the text change reach the screen before the send button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.loadingButton).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name) != null }
        return screen
    }

    @Test
    fun aTypedAmountIsSentBetweenTheStoredCardsAndItsSuccessShows() {
        val sent = CopyOnWriteArrayList<String>()
        val answers = mapOf(
            "transfer.data" to """{"percent":1,"send_min_limit":1000,"send_max_limit":10000000}""",
            "transfer.account" to """{"payment_id":91,"payment_status":2,"status_description":"Paid"}""",
        )
        val screen = sendTransfer(answers, sent)

        val transfer = sent.firstOrNull { it.startsWith("transfer.account") }
        // The patterns accept snake-case or camel-case keys and a quoted or bare amount. \b keeps
        // 5 from matching 50 and 15000 from matching 150000; the full sent list is the failure
        // message.
        assertTrue(sent.toString(), transfer != null && Regex("(account_id_from|accountIdFrom)\":5\\b").containsMatchIn(transfer) &&
            Regex("(account_id_to|accountIdTo)\":6\\b").containsMatchIn(transfer) && Regex("amount\":\"?15000\\b").containsMatchIn(transfer))
        // Checks only that a status dialog is attached, not which status it shows.
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name))
    }

    @Test
    fun theUnknownStatusDialogsSupportButtonOpensSupportAndSendsNoSecondTransfer() {
        val sent = CopyOnWriteArrayList<String>()
        // The server's answer is no transfer result: the transfer went out, its outcome is unknown.
        val screen = sendTransfer(mapOf("transfer.data" to """{"percent":1,"send_min_limit":1000,"send_max_limit":10000000}"""), sent)
        // The cast fails the test if the tag is held by anything other than a PaymentStatusDialog.
        val dialog = screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name) as PaymentStatusDialog
        val buttons = dialog.requireView().findViewById<RecyclerView>(R.id.rvButtons)
        // Waits until position 0 has a view holder, which exists only after the RecyclerView has
        // laid out its rows.
        idleUntil { buttons.findViewHolderForAdapterPosition(0) != null }
        buttons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Runs all 200 rounds, so a late start or a repeated transfer.account is recorded before
        // the checks.
        idleUntil { false }

        val started = shadowOf(screen).nextStartedActivity
        // The started Intent must carry a SupportWriteRoute as its start_destination extra, and
        // the Intent's text serves as the failure message.
        assertTrue(started?.toString(), started?.getSerializableExtra("start_destination") is SupportWriteRoute)
        // Exactly one transfer.account request is allowed, so the support tap must not send the
        // transfer again.
        assertEquals(sent.toString(), 1, sent.count { it.startsWith("transfer.account") })
    }
}
