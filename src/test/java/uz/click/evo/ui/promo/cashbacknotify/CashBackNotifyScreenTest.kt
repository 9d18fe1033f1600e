/*
 * Seeds the promo table with one cash-back promo whose JSON holds a single option, then launches
 * the screen under Robolectric. It polls until the options list fills, checks the list and the
 * description block, and then checks that the action button starts wallet creation. The promo is
 * written before the activity is built, so the screen's first load can read it.
 */
package uz.click.evo.ui.promo.cashbacknotify

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.R

/** The cash-back promo screen shows the stored promo's options and, with no wallet, offers to create one. */
@RunWith(RobolectricTestRunner::class)
class CashBackNotifyScreenTest {

    @Test
    fun showsTheStoredPromoAndOpensWalletCreation() {
        // The options array has exactly one entry, which is why the list is later expected to hold
        // one item.
        val data = """{"percent":1.5,"options":[{"info":"Pay for mobile","highlight":"1%","icon":"","path":"click://pay","design":"small"}]}"""
        LocalDatabase.getInstanceDatabase().promoDao()
            .insertPromo(listOf(Promo(type = PromoType.CASHBACK_NOTIFY, name = "cashback", status = 1, data = data)))
        val activity = Robolectric.buildActivity(CashBackNotifyActivity::class.java).setup().get()
        val options = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvOptions)
        // Loading is asynchronous, so each pass drains the main looper and stops once the adapter
        // has items. It gives up after 50 passes of about 100 ms, roughly five seconds, and the
        // assertion that follows then reports the failure.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((options.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(100)
        }
        assertEquals(1, options.adapter?.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.descriptionContainer).visibility)

        activity.findViewById<View>(R.id.tvAction).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CreateWalletActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
