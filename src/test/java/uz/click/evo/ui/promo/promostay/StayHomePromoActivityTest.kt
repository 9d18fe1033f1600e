/*
 * Each test wraps a StayHomeData into the launch intent with StayHomePromoActivity.getInstance
 * from a plain host activity and reads views through the window's decor view. One test checks that
 * amounts are formatted with spaces and that userStatus 2 shows the status text while hiding the
 * actions. The other two stub the server with StartHost.answer, click accept or leave, and poll
 * for the result. The network client is reset after each test.
 */
package uz.click.evo.ui.promo.promostay

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.dto.promo.StayHomeData
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity

/**
 * The stay-home promo opens with the promo data the main screen's fast operation hands it and shows it; accepted
 * by a user the server says has no wallet, it opens the wallet's creation.
 */
@RunWith(RobolectricTestRunner::class)
class StayHomePromoActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun opensWithThePromoItIsGivenAndShowsItsAmountsAndTheServersStatusInsteadOfTheButtons() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // userStatus 2 with a statusText is the case where the status line replaces the buttons;
        // 1500000 is expected to show as "1 500 000".
        val data = StayHomeData(promoAmount = 1500000, promoBalance = 250000, statusText = "Promo is over", userStatus = 2)
        val activity = Robolectric.buildActivity(StayHomePromoActivity::class.java, StayHomePromoActivity.getInstance(host, data))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        assertEquals("1 500 000", root.findViewById<TextView>(R.id.tvTotalFundValue).text.toString())
        assertEquals("250 000", root.findViewById<TextView>(R.id.tvLeftActionValue).text.toString())
        assertEquals("Promo is over", root.findViewById<TextView>(R.id.tvStatusText).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tvStatusText).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.llActions).visibility)
    }

    @Test
    fun acceptedWithoutAWalletItOpensTheWalletsCreation() {
        // The accept call answers with status 99, the reply this test pairs with a user who has no
        // wallet.
        StartHost.answer("https://api.payments.example/evo/", mapOf("promo.stayhome.accept" to """{"status":99}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // userStatus 0 leaves the buttons visible so accept can be clicked.
        val data = StayHomeData(promoAmount = 1500000, promoBalance = 250000, userStatus = 0)
        val activity = Robolectric.buildActivity(StayHomePromoActivity::class.java, StayHomePromoActivity.getInstance(host, data))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.window.decorView.findViewById<View>(R.id.btnAccept).performClick()
        var next: android.content.Intent? = null
        // Up to 200 passes of 20 ms each wait for the launch that follows the server's reply.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
            Thread.sleep(20)
        }
        assertEquals(CreateWalletActivity::class.java.name, next?.component?.className)
        // The screen also finishes once it hands over to wallet creation.
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun leftWhileTheRefreshedListHoldsNoStayHomePromoTheLeaveButtonComesBack() {
        // Collects each request StartHost records, and it is read under its own lock because
        // entries may be added from another thread.
        val sent = mutableListOf<String>()
        // No reply map is given here; only the record of sent requests is used.
        StartHost.answer("https://api.payments.example/evo/", sent = sent)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val data = StayHomeData(promoAmount = 1500000, promoBalance = 250000, userStatus = 0)
        val activity = Robolectric.buildActivity(StayHomePromoActivity::class.java, StayHomePromoActivity.getInstance(host, data))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        root.findViewById<View>(R.id.btnLeave).performClick()
        // Waits up to ten seconds until promo.list has been requested twice and the leave progress
        // bar is no longer visible. The leave button's label is then expected back.
        StartHost.waitUntil(10_000) {
            synchronized(sent) { sent.count { it.startsWith("promo.list") } } == 2 && root.findViewById<View>(R.id.pbLeave).visibility != View.VISIBLE
        }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tvLeave).visibility)
    }
}
