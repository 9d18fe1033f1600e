/*
 * Each test initialises the local database and builds a bare host Activity only so that
 * createIntent has a context. The screen is then built from that Intent. The first test grants
 * CALL_PHONE, checks that the account id closes the shown phone text, types an amount, taps the
 * button and compares the dialled Intent. The second types an amount, clears it and expects the
 * button to be disabled.
 */
package uz.click.evo.ui.offline.payment

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.content.Intent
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
import uz.click.evo.StartHost

/**
 * The offline payment of an indoor account, opened as the offline QR reader opens it for a scanned
 * indoor link's id (createIntent, extra ACCOUNT_ID): an amount typed enables the button, which dials
 * the USSD payment request for that account.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineIndoorPaymentActivityTest {

    @Test
    fun theAmountTypedDialsThePaymentOfTheAccount() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app as Context)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(OfflineIndoorPaymentActivity::class.java, OfflineIndoorPaymentActivity.createIntent(host, "123456"))
            .setup().get()
        val binding = screen.bindingOrNull!!
        // The shown text ends with a space and the id passed to createIntent, so "123456" given
        // there must appear as " 123456".
        assertTrue(binding.tvPhoneNumber.text.toString().endsWith(" 123456"))

        binding.amountInputView.setText("5000")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.acsbContinueAsLinking.isEnabled)
        // The button is pressed through StartHost.tap here, not performClick, and the main looper
        // is idled before the started Intent is read.
        StartHost.tap(screen, binding.acsbContinueAsLinking)
        shadowOf(Looper.getMainLooper()).idle()

        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The account id and the amount follow the same prefix and close with '#': 123456 and 5000
        // give *880*123456*5000#.
        assertEquals("*880*123456*5000#", call.data!!.schemeSpecificPart)
    }

    @Test
    fun clearingTheAmountTurnsTheButtonOff() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app as Context)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(OfflineIndoorPaymentActivity::class.java, OfflineIndoorPaymentActivity.createIntent(host, "123456"))
            .setup().get()
        val binding = screen.bindingOrNull!!

        binding.amountInputView.setText("5000")
        // The empty text is set right after "5000" and before any idle, so the assertion sees the
        // state the last value leaves, not the first.
        binding.amountInputView.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.acsbContinueAsLinking.isEnabled)
    }
}
