/*
 * Both tests initialise the local database, build the activity from an explicit Intent and idle
 * the main looper so that pending fragment transactions run. The first finds the tabs fragment,
 * tagged with its class name, checks that it shares the activity's viewModel and that its first
 * child fragment is the phone tab. The second reads each tab's label colour through
 * StatusBadgeBinding, moves the pager and reads the colours again.
 */
package uz.click.evo.ui.offline.transfers

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.data.core.LocalDatabase
import uz.myid.android.sdk.StatusBadgeBinding

/**
 * The offline transfer host, opened by its plain Intent: it shows its title and the transfer tabs
 * (OfflineTransfersFragment, on the activity's own OfflineTransfersViewModel) open on the phone tab,
 * the shown tab drawn selected.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineTransferActivityTest {

    @Test
    fun hostsTheTransferTabs() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app as Context)
        val screen = Robolectric.buildActivity(OfflineTransferActivity::class.java, Intent(app, OfflineTransferActivity::class.java))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.offlineTransferTitle), screen.bindingOrNull!!.tvTitle.text.toString())
        val transfers = screen.supportFragmentManager.findFragmentByTag(OfflineTransfersFragment::class.java.name) as OfflineTransfersFragment
        // Equality here ties the fragment to the activity's view model rather than to one of its
        // own.
        assertEquals(screen.viewModel, transfers.viewModel)
        // Only the first child fragment is checked, so the phone tab must be the first one the
        // child manager holds after the idle.
        assertEquals(TransferByPhoneFragment::class.java, transfers.childFragmentManager.fragments.first()::class.java)
    }

    @Test
    fun theShownTabIsDrawnSelectedAndTheOtherUnselected() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app as Context)
        val screen = Robolectric.buildActivity(OfflineTransferActivity::class.java, Intent(app, OfflineTransferActivity::class.java))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val transfers = screen.supportFragmentManager.findFragmentByTag(OfflineTransfersFragment::class.java.name) as OfflineTransfersFragment
        // Binds the custom view of tab 0 and tab 1 and takes each label's current text colour,
        // giving a two-element list in tab order.
        fun labelColors() = (0..1).map { StatusBadgeBinding.bind(transfers.binding.tabLayout.getTabAt(it)!!.customView!!).label.currentTextColor }
        val selected = ContextCompat.getColor(app, R.color.tab_tint)
        val unselected = ContextCompat.getColor(app, R.color.tab_title)

        assertEquals(listOf(selected, unselected), labelColors())
        // The page is changed on the pager itself, not by touching a tab, and the colours must
        // still swap.
        transfers.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(unselected, selected), labelColors())
    }
}
