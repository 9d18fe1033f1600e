/*
 * Initialises the local database and grants CALL_PHONE, then builds the activity through
 * Robolectric and fills both fields. The main looper is idled so the field listeners can enable
 * the button, and again after the click. The next started Intent is then read and only its
 * scheme-specific part is compared, so the scheme itself is not checked.
 */
package uz.click.evo.ui.offline.addcard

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
import uz.click.evo.data.core.LocalDatabase

/**
 * The offline add-card form, opened by its plain Intent: a typed card number and expiry enable the add
 * button, which dials the USSD add-card request (seen as the started ACTION_CALL Intent).
 */
@RunWith(RobolectricTestRunner::class)
class AddCardOfflineActivityTest {

    @Test
    fun addButtonDialsTheAddCardRequest() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // LocalDatabase.init runs before setup(), ahead of anything the activity does with the
        // database while it is created.
        LocalDatabase.init(app as Context)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val screen = Robolectric.buildActivity(AddCardOfflineActivity::class.java, Intent(app, AddCardOfflineActivity::class.java))
            .setup().get()
        val binding = screen.bindingOrNull!!

        binding.etCardNumber.setText("8600123412341234")
        binding.etExpiryDate.setText("1227")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.btnAddCard.isEnabled)
        binding.btnAddCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The card number and the expiry follow a fixed prefix as typed: 8600123412341234 and 1227
        // give *880*0*8600123412341234*1227#.
        assertEquals("*880*0*8600123412341234*1227#", call.data!!.schemeSpecificPart)
    }
}
