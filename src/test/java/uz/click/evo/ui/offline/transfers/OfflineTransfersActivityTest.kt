package uz.click.evo.ui.offline.transfers

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.R
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.feature.cardscanner.CardScannerActivity
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.PickAddCardTypeDialog

/**
 * The older offline transfer tabs, opened by an explicit Intent (only the manifest names the screen): on the card tab
 * the card picker's scan opens the card scanner; the scanned number fills the card field, and with an amount the
 * call button dials the card transfer.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineTransfersActivityTest {

    @Test
    fun aScannedCardIsTransferredToByUssd() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app as Context)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val screen = Robolectric.buildActivity(OfflineTransfersActivity::class.java, Intent(app, OfflineTransfersActivity::class.java))
            .setup().get()
        screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val card = screen.supportFragmentManager.fragments.filterIsInstance<TransferByCardFragment>().single()

        card.binding.addCardButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = screen.supportFragmentManager.findFragmentByTag(PickAddCardTypeDialog::class.java.name) as DialogFragment
        // The picker's row that hands on onCardSelected (the view model's selectCamera).
        picker.requireView().findViewById<View>(R.id.llOpenGallery).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CardScannerActivity::class.java.name, opened.component?.className)
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, Intent().putExtra("cardNumber", "8600123412341234"))
        shadowOf(Looper.getMainLooper()).idle()

        card.binding.amountInput.setText("5000")
        shadowOf(Looper.getMainLooper()).idle()
        // Pressed, not tapped: Robolectric runs no pager scroll, so page 2 stays off-screen (README).
        card.binding.callButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("*880*8600123412341234*5000#", call.data!!.schemeSpecificPart)
    }
}
