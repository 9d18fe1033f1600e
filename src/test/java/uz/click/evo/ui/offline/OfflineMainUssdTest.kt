package uz.click.evo.ui.offline

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.offline.main.OfflineMainFragment
import uz.click.evo.ui.offline.transfers.OfflineTransfersFragment
import uz.click.evo.ui.offline.transfers.TransferByCardFragment
import uz.click.evo.ui.offline.transfers.TransferByPhoneFragment
import androidx.lifecycle.ViewModelProvider
import uz.myid.android.sdk.SupportWebPartViewModel
import uz.myid.android.sdk.SupportSection

/**
 * The offline main screen, opened as its callers open it (a plain Intent, e.g. PickThemeActivity's
 * offline choice), shows its main section on the bound SupportWebPartViewModel; its call button
 * dials the USSD balance request, and its transfer section's phone and card tabs dial the transfers.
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
    fun theTransferSectionsPhoneTabCallsTheTransferRequest() {
        val screen = openTransferSection()
        val transfers = screen.supportFragmentManager.findFragmentByTag(SupportSection.TRANSFER.name) as OfflineTransfersFragment
        val phone = transfers.childFragmentManager.fragments.first() as TransferByPhoneFragment

        // Typed key by key at the cursor, after the prefix the empty field shows.
        val field = phone.binding.phoneInput
        "901234567".forEach { field.text!!.insert(maxOf(0, field.selectionEnd), it.toString()) }
        phone.binding.amountInput.setText("5000")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(field.text.toString(), phone.binding.callButton.isEnabled)
        StartHost.tap(screen, phone.binding.callButton)
        shadowOf(Looper.getMainLooper()).idle()

        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("*880*3*901234567*5000#", call.data!!.schemeSpecificPart)
    }

    /** The card tab: a card number and an amount typed, its call button dials the card transfer. */
    @Test
    fun theTransferSectionsCardTabCallsTheCardTransferRequest() {
        val screen = openTransferSection()
        val transfers = screen.supportFragmentManager.findFragmentByTag(SupportSection.TRANSFER.name) as OfflineTransfersFragment
        transfers.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val card = transfers.childFragmentManager.fragments.filterIsInstance<TransferByCardFragment>().single()

        card.binding.cardInput.setText("8600123412341234")
        card.binding.amountInput.setText("5000")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(card.binding.callButton.isEnabled)
        // Pressed, not tapped: Robolectric runs no pager scroll, so page 2 stays off-screen (README).
        card.binding.callButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("*880*8600123412341234*5000#", call.data!!.schemeSpecificPart)
    }

    /** The offline main screen on its transfer section, the call permission granted. */
    private fun openTransferSection(): OfflineMainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app as Context)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val screen = Robolectric.buildActivity(OfflineMainActivity::class.java, Intent(app, OfflineMainActivity::class.java))
            .setup().get()
        ViewModelProvider(screen)[SupportWebPartViewModel::class.java].pickSection(SupportSection.TRANSFER)
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }
}
