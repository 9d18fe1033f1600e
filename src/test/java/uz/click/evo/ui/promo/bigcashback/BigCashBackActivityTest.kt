/*
 * The first test stores a PIN hash through reflection and follows the push through
 * MainRouterActivity. It takes the SHARE_INTENT of the last screen reached, opens it and polls
 * until the total shows. The second test sets the adapter's items twice, lays out after each, and
 * reads the first merchants row.
 */
package uz.click.evo.ui.promo.bigcashback

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.formatDecimals
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.ui.mainrouter.MainRouterActivity

/** The big_cashback push, through the router with a stored PIN, opens the big cashback with the server's summary. */
@RunWith(RobolectricTestRunner::class)
class BigCashBackActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theBigCashbackPushShowsTheServersCashback() {
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "promo.bigcashback.info" to """{"total_amount":125000,"current_month":4000.5,"months":[]}"""))
        // Reaches the settings object by reflection and gives it a fixed PIN hash, so the router
        // sees a PIN as stored.
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        val push = Intent(StartHost.application(), MainRouterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("action", "big_cashback")
        // follow returns the chain of screens the push leads through, and the last one holds the
        // big cashback intent as SHARE_INTENT.
        val screen = StartHost.follow(push).last().intent.getParcelableExtra<Intent>("SHARE_INTENT")!!
        assertEquals(BigCashBackActivity::class.java.name, screen.component?.className)

        val activity: Activity = Robolectric.buildActivity(BigCashBackActivity::class.java, screen).setup().get()
        val total = activity.findViewById<TextView>(R.id.tvTotalAmount)
        // Formatted with the app's own formatDecimals, so the check holds whatever the separators
        // are.
        val expected = BigDecimal(125000).formatDecimals()
        // Polls up to 100 rounds of 20 ms for the info reply. idle runs first, so a reply that is
        // already posted shows at once.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (total.text.toString() == expected) break
            Thread.sleep(20)
        }
        assertEquals(expected, total.text.toString())
        // A fractional month, 4000.5, goes through the same formatting.
        assertEquals(BigDecimal("4000.5").formatDecimals(), activity.findViewById<TextView>(R.id.tvCurrentMonthAmount).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cashbackInfoLayout).visibility)
    }

    // A merchants row drawn first for a banner without a label and then for one with a label shows that label.
    @Test
    fun aRowRedrawnForALabelledBannerShowsTheLabel() {
        // The stub has no answers mapped, since only the adapter is exercised here.
        StartHost.answer("https://api.payments.example/evo/")
        val activity = Robolectric.buildActivity(BigCashBackActivity::class.java).setup().get()
        // Same id and name both times, so only the label differs.
        activity.adapter.items = listOf(IndoorService(id = 1, name = "Cafe"))
        StartHost.layOut(activity)
        activity.adapter.items = listOf(IndoorService(id = 1, name = "Cafe", label = "5%"))
        StartHost.layOut(activity)
        val label = activity.findViewById<RecyclerView>(R.id.rvMerchants).getChildAt(0).findViewById<TextView>(R.id.label)
        assertEquals("5%", label.text.toString())
        assertEquals(View.VISIBLE, label.visibility)
    }
}
