/*
 * Walks a registered user from the main menu to the re-registration form and checks the USSD
 * string it dials. The preferences are seeded with a phone number and with the flag that a
 * registration was sent, so the main menu first shows the yes/no question. After yes is answered,
 * grid item 6 opens the form, and the ready button dials the card, its expiry and the old number
 * as one string.
 */
package air.com.ssdsoftwaresolutions.clickuz

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.context
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.dialled
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.form
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tap
import air.com.ssdsoftwaresolutions.clickuz.forms.QuetionRegActivity
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.Spinner
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A registered user's registration item (the menu asked after the registration went out) re-registers the card on a new number: card, expiry and old number dialled. */
@RunWith(RobolectricTestRunner::class)
class ReRegistrationFormActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun cardIsMovedFromTheOldNumber() {
        // a registration went out (RegStep1ActivityTest): the menu asks whether it succeeded
        context.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE).edit()
            .putString("user_phone_number", "998901234567").putBoolean("regRespSended", true).commit()
        val main = launch<MainActivity>()
        // The question form is answered with yes before the main menu is used.
        form<QuetionRegActivity>(main) { it.findViewById<Button>(R.id.yesBtnPopup).performClick() }
        // Position 6 of the grid opens the re-registration form.
        tap(main.findViewById<GridView>(R.id.mainMenuGrid), 6)
        val form = next<ReRegistrationFormActivity>(main)

        form.findViewById<EditText>(R.id.cardNumber).setText("8600123412341234")
        // Spinner index 11 is the twelfth month, which is dialled as "12".
        form.findViewById<Spinner>(R.id.mounthSP).setSelection(11)
        form.findViewById<EditText>(R.id.oldPhoneNumber).setText("907654321")
        form.findViewById<Button>(R.id.readyBtn).performClick()

        // The year spinner is left at its first entry, which the expected string takes to be the
        // current year's last two digits.
        val year = Calendar.getInstance().get(Calendar.YEAR).toString().substring(2)
        // The card, the expiry as month then two-digit year, and the old nine-digit number follow
        // one another.
        assertEquals("*880*0*8600123412341234*12$year*907654321#", dialled(form))
    }
}
