package uz.click.evo.ui.transfer

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.After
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
import uz.click.evo.utils.amountedittext.AmountEditText
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older card-to-card transfer, opened on its own newIntent: the two stored cards load, the
 * pair's tariff comes from transfer.data, a typed amount goes out in transfer.account from the
 * first card to the second, and the paid answer shows the success dialog.
 */
@RunWith(RobolectricTestRunner::class)
class TransferActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTypedAmountIsSentBetweenTheStoredCardsAndItsSuccessShows() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val sent = CopyOnWriteArrayList<String>()
        val answers = mapOf(
            "transfer.data" to """{"percent":1,"send_min_limit":1000,"send_max_limit":10000000}""",
            "transfer.account" to """{"payment_id":91,"payment_status":2,"status_description":"Paid"}""",
        )
        StartHost.answer("https://api.payments.example/evo/", answers, sent)
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1),
            Card(id = 6, cardName = "Savings", cardNumber = "9860 **** 5678", cardStatus = 1)))
        LocalDatabase.getInstanceDatabase().cardDao().insertBalances(listOf(CardBalance(5, BigDecimal("500000")), CardBalance(6, BigDecimal("1000"))))

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(TransferActivity::class.java, TransferActivity.newIntent(host, false)).setup().get()
        fun idleUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        idleUntil { screen.viewModel.limits.value != null }
        screen.findViewById<AmountEditText>(R.id.etAmount).setText("15000")
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.loadingButton).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name) != null }

        val transfer = sent.firstOrNull { it.startsWith("transfer.account") }
        assertTrue(sent.toString(), transfer != null && Regex("(account_id_from|accountIdFrom)\":5\\b").containsMatchIn(transfer) &&
            Regex("(account_id_to|accountIdTo)\":6\\b").containsMatchIn(transfer) && Regex("amount\":\"?15000\\b").containsMatchIn(transfer))
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name))
    }
}
