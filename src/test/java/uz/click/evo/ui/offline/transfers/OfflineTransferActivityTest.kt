package uz.click.evo.ui.offline.transfers

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.data.core.LocalDatabase

/**
 * The offline transfer host, opened by its plain Intent: it shows its title and the transfer tabs
 * (OfflineTransfersFragment, on the activity's own OfflineTransfersViewModel) open on the phone tab.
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
        assertEquals(screen.viewModel, transfers.viewModel)
        assertEquals(TransferByPhoneFragment::class.java, transfers.childFragmentManager.fragments.first()::class.java)
    }
}
