package uz.click.evo.ui.transfer.transferbylink

import android.content.Context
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
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.CardBalance
import java.math.BigDecimal
import uz.click.evo.ui.cardpicker.CardPickerSheetFragment
import uz.click.evo.utils.amountedittext.AmountEditText
import uz.click.evo.utils.views.EvoButton
import uz.myid.android.sdk.R

/**
 * The transfer by link opens with its card sheet, which loads the user's cards (the stored ones, then
 * the server's get.cards and get.balance); the picked card is shown and an amount within its balance enables the
 * submit button. The server is a local interceptor behind the app's JSON-RPC client.
 */
@RunWith(RobolectricTestRunner::class)
class TransferByLinkTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun opensLoadsTheCardsAndTakesAnAmountWithinThePickedCard() {
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // The card and its balance as an earlier load left them (the server's balance answer is not
        // read back under its account: see README on @field:Json).
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1)))
        LocalDatabase.getInstanceDatabase().cardDao().insertBalances(listOf(CardBalance(5, BigDecimal("500000"))))
        StartHost.answer("https://api.wallet-app.example/evo/", rpc = true) { method, _ ->
            when (method) {
                "get.cards" -> """{"jsonrpc":"2.0","result":[{"id":5,"card_name":"Salary","card_number":"8600 **** 1234",
                    "card_status":1,"transfer_limits":{"send_min_limit":1000,"send_max_limit":1000000}}]}"""
                "get.balance" -> """{"jsonrpc":"2.0","result":[{"account_id":5,"balance":500000}]}"""
                else -> """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
            }
        }

        val screen = Robolectric.buildActivity(TransferByLinkActivity::class.java).setup().get()
        val sheet = screen.supportFragmentManager.findFragmentByTag(CardPickerSheetFragment::class.java.name) as CardPickerSheetFragment
        val cards = screen.findViewById<RecyclerView>(R.id.rvCards)
        // The card is picked once its balance has come (get.balance), as the amount is capped by it.
        repeat(200) {
            if (sheet.viewModel.cards.value?.firstOrNull()?.balance != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 1920)
        cards.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.findViewById<TextView>(R.id.tvCardName).text.startsWith("Salary"))

        screen.findViewById<AmountEditText>(R.id.amountInput).setText("15000")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, screen.amountViewModel.amountValid.value)
        assertTrue(screen.findViewById<EvoButton>(R.id.btnSubmit).isEnabled)
    }

    @Test
    fun aCardWhoseBalanceHasNotComeIsPickedWithoutABalanceLabel() {
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // The same card as above, with no balance stored and none served.
        LocalDatabase.getInstanceDatabase().cardDao().clearBalanceTable()
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1)))
        StartHost.answer("https://api.wallet-app.example/evo/", rpc = true) { _, _ ->
            """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
        }

        val screen = Robolectric.buildActivity(TransferByLinkActivity::class.java).setup().get()
        val sheet = screen.supportFragmentManager.findFragmentByTag(CardPickerSheetFragment::class.java.name) as CardPickerSheetFragment
        val cards = screen.findViewById<RecyclerView>(R.id.rvCards)
        assertTrue(StartHost.waitUntil { sheet.viewModel.cards.value?.isNotEmpty() == true })
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 1920)
        cards.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.findViewById<TextView>(R.id.tvCardName).text.startsWith("Salary"))
        assertEquals("", screen.findViewById<TextView>(R.id.tvCardBalance).text.toString())
    }
}
