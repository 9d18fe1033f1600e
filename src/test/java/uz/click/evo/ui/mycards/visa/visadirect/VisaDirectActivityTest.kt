/*
 * Runs a Visa Direct transfer against a fake host that answers three methods and keeps every
 * request line in sent. The transfer helper stores one card, builds the screen, waits for it to
 * pick that card, types the Visa number, waits for the limit to load, types the name and the
 * amount, then presses continue. It returns the status dialog that the transfer answer opens. The
 * two tests differ only in the payment_status the fake returns.
 */
package uz.click.evo.ui.mycards.visa.visadirect

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import uz.click.evo.StartHost
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import uz.myid.android.sdk.PaymentButton2
import uz.myid.android.sdk.UiState
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.utils.amountedittext.AmountEditText
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Visa Direct transfer, opened as a plain Intent (nothing in the app puts extras for it): the
 * stored UZCARD card is chosen, a typed Visa card number loads its transfer.data, the holder's name
 * and an amount are typed, the transfer goes out from that card and its paid answer shows the
 * success dialog; a failed answer's dialog offers support.
 */
@RunWith(RobolectricTestRunner::class)
class VisaDirectActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /**
     * A thread-safe list, as requests may be added off the test thread while the test reads.
     */
    private val sent = CopyOnWriteArrayList<String>()

    private fun transfer(status: Int): Pair<VisaDirectActivity, PaymentStatusDialog> {
        // Gives every media source a default MediaInfo, which Robolectric's MediaPlayer shadow
        // needs before a sound can play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val answers = mapOf(
            "transfer.data" to """{"data_id":"d1","percent":1,"currency_rate":1,"send_min_limit":1000,
                "send_max_limit":10000000,"receive_min_limit":1000,"receive_max_limit":10000000}""",
            "transfer.visa.direct.limit" to """{"text":["Up to 10 000 000"],"transfer_amount":15000}""",
            "transfer.visa.direct" to """{"payment_id":77,"payment_status":$status,"status_description":"Status $status"}""",
        )
        // The answers are matched by method name and every request is recorded into sent.
        StartHost.answer("https://api.payments.example/evo/", answers, sent)
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // The only stored card, id 5, which the screen is expected to pick as the source account.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "SMARTV")))

        val context = ApplicationProvider.getApplicationContext<Context>()
        val screen = Robolectric.buildActivity(VisaDirectActivity::class.java, Intent(context, VisaDirectActivity::class.java))
            .setup().get()
        // Polls up to 200 × 20 ms = 4 s and stops quietly; the later assertions show what never
        // came.
        fun idleUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // Waits for the card chosen from the database to reach the view model before typing.
        idleUntil { screen.viewModel.accountId == 5L }
        screen.findViewById<EditText>(R.id.etCardNumber).setText("4111111111111111")
        // The limit arriving is the signal that the typed number was handled.
        idleUntil { screen.viewModel.transferLimit.value != null }
        // The name is typed into the etExpireDate field; the request check below looks for it.
        screen.findViewById<EditText>(R.id.etExpireDate).setText("JOHN SMITH")
        screen.findViewById<AmountEditText>(R.id.etAmount).setText("15000")
        shadowOf(Looper.getMainLooper()).idle()
        // The amount 15000 is within the fake limits (1000 to 10000000), so the button must be
        // enabled by now.
        assertTrue(screen.findViewById<View>(R.id.btnContinue).isEnabled)
        screen.findViewById<View>(R.id.btnContinue).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name) != null }
        return screen to screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name) as PaymentStatusDialog
    }

    @Test
    fun aTypedCardAndAmountAreSentAndThePaidResultShows() {
        val (_, dialog) = transfer(1)
        // The trailing space keeps transfer.visa.direct.limit, which goes on with a dot, from
        // matching.
        val transfer = sent.firstOrNull { it.startsWith("transfer.visa.direct ") }
        // \b keeps account 5 from matching 50; the amount may be sent quoted or bare.
        assertTrue(sent.toString(), transfer != null && Regex("account_id\":5\\b").containsMatchIn(transfer) &&
            transfer.contains("4111111111111111") && Regex("amount\":\"?15000\\b").containsMatchIn(transfer) &&
            transfer.contains("JOHN SMITH"))
        assertEquals(UiState.SUCCESS, dialog.mode)
    }

    @Test
    fun aFailedTransferOffersSupport() {
        val (_, dialog) = transfer(2)
        assertEquals(UiState.ERROR, dialog.mode)
        // A payment_status of 2 gives an error dialog that must include a support button.
        assertTrue(dialog.buttons.toString(), dialog.buttons.any { it is PaymentButton2.SupportButton })
    }
}
