/*
 * Both tests initialise the local database and build the screen from an explicit Intent whose
 * PHONE extra carries the number. They then work only on its binding. One test grants CALL_PHONE,
 * types an amount, idles the main looper so the button state updates, clicks and reads the started
 * Intent. The other types an amount, clears it and expects the call button to be disabled.
 */
package uz.click.evo.ui.offline.payment

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.core.LocalDatabase

/**
 * The offline payment by phone number, opened with its PHONE extra: an amount enables the call button,
 * which dials the USSD payment request (seen as the started ACTION_CALL Intent).
 */
@RunWith(RobolectricTestRunner::class)
class OfflinePayActivityTest {

    @Test
    fun callButtonDialsThePaymentRequest() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app as Context)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val screen = Robolectric.buildActivity(
            OfflinePayActivity::class.java,
            Intent(app, OfflinePayActivity::class.java).putExtra("PHONE", "901234567")
        ).setup().get()
        val binding = screen.bindingOrNull!!

        binding.amountInputView.setText("5000")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.acsbSendSmsLinkClick.isEnabled)
        binding.acsbSendSmsLinkClick.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The number and the amount are placed after the prefix and closed by '#': 901234567 and
        // 5000 give *880*901234567*5000#.
        assertEquals("*880*901234567*5000#", call.data!!.schemeSpecificPart)
    }

    @Test
    fun clearingTheAmountTurnsTheCallButtonOff() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app as Context)
        val screen = Robolectric.buildActivity(
            OfflinePayActivity::class.java,
            Intent(app, OfflinePayActivity::class.java).putExtra("PHONE", "901234567")
        ).setup().get()
        val binding = screen.bindingOrNull!!

        binding.amountInputView.setText("5000")
        // Both texts are set before the looper is idled, so the button state checked is the one
        // left by the empty amount.
        binding.amountInputView.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.acsbSendSmsLinkClick.isEnabled)
    }
}
