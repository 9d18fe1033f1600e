/*
 * Covers card registration reached through the two registration menus. Row 0 of the first menu
 * leads to the second menu, whose row 0 opens the registration form. Row 1 of the first menu opens
 * the form directly for the other card type, and the remaining rows open help pages. The fill
 * helper enters the card, the PIN twice and the consent box, and each test adds its type-specific
 * field. Pressing ready is expected to dial one USSD string, and for the first card type it also
 * sets regRespSended in the preferences.
 */
package air.com.ssdsoftwaresolutions.clickuz

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.dialled
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tapRow
import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Registration of a card from the main menu's registration item: both menus, then the form, which dials it. */
@RunWith(RobolectricTestRunner::class)
class RegStep1ActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    /**
     * Both PIN fields get the same value and the consent box is ticked, so each test only fills in
     * the fields that are specific to its card type.
     */
    private fun fill(form: RegistrationFormActivity, card: String) {
        form.findViewById<EditText>(R.id.cardNumber).setText(card)
        form.findViewById<EditText>(R.id.pintext).setText("12345")
        form.findViewById<EditText>(R.id.pintextagain).setText("12345")
        form.findViewById<CheckBox>(R.id.agreeCHB).isChecked = true
    }

    @Test
    fun uzcardIsRegisteredInTheAppWithItsExpiryAndPinDialled() {
        val step1 = launch<RegStep1Activity>()
        tapRow(step1.findViewById<ListView>(R.id.reg1List), 0)
        val step2 = next<RegStep2Activity>(step1)
        tapRow(step2.findViewById<ListView>(R.id.reg2List), 0)
        val form = next<RegistrationFormActivity>(step2)

        fill(form, "8600123412341234")
        // Month index 2 is dialled as "03", and year index 1 as next year's last two digits.
        form.findViewById<Spinner>(R.id.mounthSP).setSelection(2)
        form.findViewById<Spinner>(R.id.yearSP).setSelection(1)
        form.findViewById<Button>(R.id.readyBtn).performClick()

        val year = (Calendar.getInstance().get(Calendar.YEAR) + 1).toString().substring(2)
        // The expiry follows the card, then comes an empty field, then the PIN twice.
        assertEquals("*880*0*8600123412341234*03$year**12345*12345#", dialled(form))
        // This is the flag that ReRegistrationFormActivityTest seeds by hand to make the main menu
        // ask whether registration succeeded.
        assertTrue(form.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE).getBoolean("regRespSended", false))
    }

    @Test
    fun duetCardIsRegisteredWithItsBranchCode() {
        val step1 = launch<RegStep1Activity>()
        tapRow(step1.findViewById<ListView>(R.id.reg1List), 1)
        val form = next<RegistrationFormActivity>(step1)

        fill(form, "98601234123412345")
        // This card type sends the branch code in the place where the first type sent its expiry.
        form.findViewById<EditText>(R.id.cardMFONumber).setText("00873")
        form.findViewById<Button>(R.id.readyBtn).performClick()
        assertEquals("*880*0*98601234123412345*00873**12345*12345#", dialled(form))
    }

    @Test
    fun howToRowsOfBothMenusOpenTheirHelpPages() {
        val step1 = launch<RegStep1Activity>()
        // Row 2 opens a help page, and the same first-menu activity is then tapped again for row
        // 0.
        tapRow(step1.findViewById<ListView>(R.id.reg1List), 2)
        next<HowToActivity>(step1)
        tapRow(step1.findViewById<ListView>(R.id.reg1List), 0)
        val step2 = next<RegStep2Activity>(step1)
        // Row 1 of the second menu opens the SMS help page.
        tapRow(step2.findViewById<ListView>(R.id.reg2List), 1)
        next<HowToSMSActivity>(step2)
    }
}
