/*
 * Checks the top-up details screen from its intent builder through to the payment page it starts.
 * The amounts passed in agree with each other: 1.5 percent commission on 150000 is 2250, and
 * 150000 plus 2250 is the 152250 total. The confirm tap must send transfer.visa.wallet with the
 * account and amount. The payment id and address from the answer, along with the amount, must
 * reach the started screen's extras.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.detail

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.math.BigDecimal
import java.time.Duration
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
import uz.click.evo.ui.mycards.wallet.replenishment.confirm.ReplenishmentConfirmActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The wallet top-up's details, opened with the extras the Visa top-up screen puts: the amounts show, and
 * confirming sends the top-up and opens the payment page the server gives.
 */
@RunWith(RobolectricTestRunner::class)
class ReplenishmentDetailActivityTest {

    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun confirmingSendsTheTopUpAndOpensItsPaymentPage() {
        StartHost.answer("https://api.wallet-app.example/evo/", mapOf("transfer.visa.wallet" to
            """{"payment_id":"p-7","payment_url":"https://pay.example/visa/p-7"}"""), sent)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val intent = ReplenishmentDetailActivity.createIntent(host, 4401L, BigDecimal("150000"), "4000123412341234",
            BigDecimal("1.5"), BigDecimal("2250"), BigDecimal("152250"))
        val screen = Robolectric.buildActivity(ReplenishmentDetailActivity::class.java, intent).setup().get()
        // The percent goes into the commission_percent string as "1.5%", so the expected text
        // comes from the same resource rather than being typed out.
        assertEquals(screen.getString(R.string.commission_percent, "1.5%"), screen.findViewById<TextView>(R.id.commissionText).text.toString())
        // Only the leading "152" is checked, which leaves room for any grouping separator in
        // 152250.
        assertTrue(screen.findViewById<TextView>(R.id.totalAmountText).text.toString().startsWith("152"))

        StartHost.tap(screen, screen.findViewById<View>(R.id.confirmButton))
        var next: android.content.Intent? = null
        // Polls up to about 4 seconds, advancing the main looper 20 ms each pass, until the screen
        // has started its next activity.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            next = shadowOf(screen).nextStartedActivity
            if (next != null) break
            Thread.sleep(20)
        }
        val transfer = sent.single { it.startsWith("transfer.visa.wallet ") }
        assertTrue(transfer, transfer.contains("\"account_id\":4401") && transfer.contains("150000"))
        assertEquals(ReplenishmentConfirmActivity::class.java.name, next?.component?.className)
        assertEquals("https://pay.example/visa/p-7", next?.getStringExtra("URL"))
        assertEquals("p-7", next?.getStringExtra("PAYMENT_ID"))
        // The amount arrives as the float extra 150000f, though the details screen was given a
        // BigDecimal.
        assertEquals(150000f, next?.getFloatExtra("AMOUNT", 0f))
    }
}
