package uz.click.evo.ui.offline

import android.Manifest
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
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.offline.main.OfflineMainFragment
import uz.click.evo.ui.offline.transfers.OfflineTransfersFragment
import uz.click.evo.ui.offline.transfers.TransferByPhoneFragment
import androidx.lifecycle.ViewModelProvider
import uz.myid.android.sdk.SupportWebPartViewModel
import uz.myid.android.sdk.SupportSection

/**
 * The offline main screen, opened as its callers open it (a plain Intent, e.g. PickThemeActivity's
 * offline choice), shows its main section on the bound SupportWebPartViewModel; its call button
 * dials the USSD balance request.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMainUssdTest {

    @Test
    fun callButtonCallsTheUssdBalanceRequest() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app as Context)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val screen = Robolectric.buildActivity(OfflineMainActivity::class.java, Intent(app, OfflineMainActivity::class.java))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val main = screen.supportFragmentManager.findFragmentByTag(SupportSection.MAIN.name) as OfflineMainFragment
        main.binding.btnCall.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("*880*2#", call.data!!.schemeSpecificPart)
    }

    @Test
    fun theTransferSectionOpensOnItsPhoneTab() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app as Context)
        val screen = Robolectric.buildActivity(OfflineMainActivity::class.java, Intent(app, OfflineMainActivity::class.java))
            .setup().get()
        ViewModelProvider(screen)[SupportWebPartViewModel::class.java].pickSection(SupportSection.TRANSFER)
        shadowOf(Looper.getMainLooper()).idle()

        val transfers = screen.supportFragmentManager.findFragmentByTag(SupportSection.TRANSFER.name) as OfflineTransfersFragment
        assertEquals(TransferByPhoneFragment::class.java, transfers.childFragmentManager.fragments.first()::class.java)
    }
}
