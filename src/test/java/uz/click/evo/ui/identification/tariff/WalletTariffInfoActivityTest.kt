/*
 * Opens the wallet levels screen through openWalletTariffInfo and builds it from the intent the
 * host started. The test polls until the basic month limit has text, which is the sign that the
 * server's rates have been bound. It then reads the basic and pro rows by their view ids and
 * compares them with the expected strings.
 */
package uz.click.evo.ui.identification.tariff

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.myid.android.sdk.openWalletTariffInfo

/** The wallet's levels, opened from the wallet card's operations: the basic and pro rates the server lists show. */
@RunWith(RobolectricTestRunner::class)
class WalletTariffInfoActivityTest {

    @After
    fun reset() {
        // Clears the static retrofit field after the test.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theServersRatesShow() {
        // The rates are given as numbers, and the limits as ready-made text that should show
        // unchanged.
        StartHost.answer("https://api.wallet-app.example/evo/", mapOf("wallet.rates" to """[
            {"code":"basic","type":"basic","refill_comission":1,"wallet2wallet_comission":0.5,"wallet2card_comission":1.25,"month_limit_text":"15 mln","usage_limit_text":"5 mln"},
            {"code":"pro","type":"pro","refill_comission":0,"wallet2wallet_comission":0,"wallet2card_comission":1,"month_limit_text":"100 mln","usage_limit_text":"50 mln"}]"""))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.openWalletTariffInfo()
        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(WalletTariffInfoActivity::class.java, intent).setup().get()
        val basicMonth = screen.findViewById<TextView>(R.id.tvBasicMonthLimit)
        // Polls up to 200 rounds, each advancing the looper 20 ms and sleeping 20 ms, and stops
        // once the month limit text is no longer empty.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (basicMonth.text.isNotEmpty()) break
            Thread.sleep(20)
        }
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // The numbers are shown as percent with at most one decimal: 1 shows as 1%, 0.5 as 0.5%
        // and 1.25 as 1.2%, so a whole number gets no trailing decimal and a second decimal is
        // dropped.
        assertEquals(listOf("1%", "0.5%", "1.2%", "15 mln", "5 mln"), listOf(text(R.id.tvBasicRefillCommission),
            text(R.id.tvBasicWalletToWalletCommission), text(R.id.tvBasicWalletToCardCommission), text(R.id.tvBasicMonthLimit), text(R.id.tvBasicUsageLimit)))
        // The pro row's wallet to wallet rate is not checked; 0 shows as 0% with no decimal.
        assertEquals(listOf("0%", "1%", "100 mln"), listOf(text(R.id.tvProRefillCommission), text(R.id.tvProWalletToCardCommission), text(R.id.tvProMonthLimit)))
    }
}
