/*
 * Checks that the bank list screen shows, on each card system's page, the limits the server
 * returns for that system's banks. The test serves a canned issuer.list answer with two groups and
 * starts the activity. It polls until the page on screen has laid-out rows, checks the first row's
 * label and amount, then moves the pager to its second page and checks again. rows finds the
 * visible page by matching each fragment's TYPE argument to the IssuerType title at the pager's
 * index. waitFor advances the main looper and lays the activity out between checks.
 */
package uz.click.evo.ui.transfer.banks

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator

/** The banks' transfer limits: the UZCARD page lists the server's Uzcard banks, the HUMO page its Humo banks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BankListActivityTest {

    @After
    fun reset() {
        // The static client is cleared after every test, so one set up here does not carry into
        // the next test.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun eachCardSystemsPageListsItsBanksLimits() {
        StartHost.answer("https://api.wallet-app.example/evo/", mapOf("issuer.list" to """[
            {"id":1,"title":"Uzcard","items":[{"bank_name":"Bank A","data":[{"key":"Monthly in","value":5000000.0},{"key":"Monthly out","value":0.0}]},
                                              {"bank_name":"Bank B","data":[{"key":"Monthly in","value":0.0},{"key":"Monthly out","value":0.0}]}]},
            {"id":2,"title":"Humo","items":[{"bank_name":"Bank C","data":[{"key":"Per month in","value":0.0},{"key":"Per month out","value":0.0}]}]}]"""))
        val screen = Robolectric.buildActivity(BankListActivity::class.java).setup().get()
        // The list fills asynchronously, so the assertions wait for rows; the first page's first
        // row is expected to show "Monthly in" and the unlimit text as its amount.
        waitFor(screen) { rows(screen).isNotEmpty() }
        assertEquals("Monthly in", rows(screen)[0].findViewById<TextView>(R.id.tvMonthlyAdmission).text.toString())
        assertEquals(screen.getString(R.string.unlimit), rows(screen)[0].findViewById<TextView>(R.id.tvTransferAmount).text.toString())

        // Index 1 picks the second IssuerType entry in rows, so the pager's page order must follow
        // IssuerType's declaration order.
        screen.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitFor(screen) { rows(screen).isNotEmpty() }
        assertEquals("Per month in", rows(screen)[0].findViewById<TextView>(R.id.tvMonthlyAdmission).text.toString())
    }

    /** The rows of the page on screen. */
    private fun rows(activity: Activity): List<View> {
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val type = IssuerType.values()[pager.currentItem].title
        val page = (activity as BankListActivity).supportFragmentManager.fragments
            .filterIsInstance<BankListFragment>().firstOrNull { it.arguments?.getString(BankListFragment.TYPE) == type }
        val list = page?.view?.findViewById<RecyclerView>(R.id.rvBankList) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun waitFor(activity: Activity, done: () -> Boolean) {
        // Runs at most 200 rounds of 20 ms looper time plus a 20 ms real sleep, about 8 s; on
        // timeout it returns quietly and the next assertion fails instead.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            StartHost.layOut(activity)
            if (done()) return
            Thread.sleep(20)
        }
    }
}
