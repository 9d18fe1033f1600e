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
import uz.click.evo.ui.offline.transfers.TransferByPhoneFragment
import uz.myid.android.sdk.SupportSection

/**
 * The offline main screen, opened as its callers open it (a plain Intent), shows the transfer section;
 * a phone and an amount typed on its "by phone" tab dial the USSD transfer request.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineTransferUssdTest {

    @Test
    fun transferByPhoneCallsTheUssdRequest() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app as Context)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val screen = Robolectric.buildActivity(OfflineMainActivity::class.java, Intent(app, OfflineMainActivity::class.java))
            .setup().get()
        screen.viewModel.pickSection(SupportSection.TRANSFER)
        shadowOf(Looper.getMainLooper()).idle()

        val section = screen.supportFragmentManager.findFragmentByTag(SupportSection.TRANSFER.name)!!
        val byPhone = section.childFragmentManager.fragments.filterIsInstance<TransferByPhoneFragment>().single()
        byPhone.binding.phoneInput.setText("901234567")
        byPhone.binding.amountInput.setText("5000")
        shadowOf(Looper.getMainLooper()).idle()
        byPhone.binding.callButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("*880*3*901234567*5000#", call.data!!.schemeSpecificPart)
    }
}
