/*
 * Covers the two choices of the work-mode dialog opened from the action bar's wifiBtn. openModes
 * stores a phone number, launches the main menu and presses that button, after which
 * WifiOptionsDialogFormActivity is expected as the next form. The dialog's second button leads to
 * WIFIFormActivity, whose saved code must end up both in the verCode preference and in
 * Consts.SMS_CODE. Its first button must turn on USSD-only mode in Consts and in the only_ussd
 * preference, and then open the USSD priority explanation.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.context
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.form
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.MainActivity
import air.com.ssdsoftwaresolutions.clickuz.R
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The work-mode button of the action bar: the SMS code typed by hand, or USSD-only mode. */
@RunWith(RobolectricTestRunner::class)
class WIFIFormActivityTest {

    /**
     * Being a getter, this fetches the preferences from the context on each use.
     */
    private val prefs get() = context.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE)

    private fun openModes(): MainActivity {
        prefs.edit().putString("user_phone_number", "998901234567").commit()
        val main = launch<MainActivity>()
        // The button lives in the action bar's custom view, not in the activity layout, so it is
        // found through supportActionBar.
        main.supportActionBar!!.customView.findViewById<ImageButton>(R.id.wifiBtn).performClick()
        return main
    }

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun smsCodeTypedByHandIsStored() {
        val main = openModes()
        form<WifiOptionsDialogFormActivity>(main) {
            val enter = it.findViewById<Button>(R.id.btn2)
            assertEquals("Ввести код из SMS", enter.text.toString())
            enter.performClick()
        }
        form<WIFIFormActivity>(main) {
            it.findViewById<EditText>(R.id.wifiVerCodeTxt).setText("777888")
            it.findViewById<Button>(R.id.saveBtnPopup).performClick()
        }
        assertEquals("777888", prefs.getString("verCode", ""))
        assertEquals("777888", Consts.SMS_CODE)
    }

    @Test
    fun ussdOnlyModeIsStoredAndExplained() {
        val main = openModes()
        form<WifiOptionsDialogFormActivity>(main) {
            // btn1 is the USSD-only choice and btn2 the manual code; the labels are asserted to
            // pin that mapping.
            val ussd = it.findViewById<Button>(R.id.btn1)
            assertEquals("Только по USSD", ussd.text.toString())
            ussd.performClick()
        }
        assertTrue(Consts.ONLY_USSD)
        assertEquals("YES", prefs.getString("only_ussd", ""))
        next<UssdPriorityFormActivity>(main)
    }
}
