/*
 * Exercises the own-phone payment form opened from position 0 of the payments grid. Keys are sent
 * as real key events rather than through setText, so the field's input filtering applies. The
 * first test types digits mixed with letters and expects only the digits to be kept, and the
 * second types eleven digits and expects nine to be kept. OK then either dials the sum or, when
 * the sum is over the limit, shows a toast that names the maximum.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.dialled
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.form
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tap
import air.com.ssdsoftwaresolutions.clickuz.PayActivity
import air.com.ssdsoftwaresolutions.clickuz.R
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The payments grid's own-phone form: its sum takes the digits typed on the keyboard and refuses the letters and the tenth digit, and OK dials the sum or names the maximum. */
@RunWith(RobolectricTestRunner::class)
class PayUserMobileFormActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    /** Types [keys] into [field] as the keyboard's key presses. */
    private fun type(field: EditText, keys: String) = keys.forEach { c ->
        val code = KeyEvent.keyCodeFromString("KEYCODE_" + c.uppercaseChar())
        // Each key goes as a down event and then an up event, and keyCodeFromString maps names
        // such as "KEYCODE_5" or "KEYCODE_A" to their codes.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    @Test
    fun theSumTakesDigitsAndRefusesLetters() {
        Consts.USER_PHONE_NUMBER = "998901234567"
        val pay = launch<PayActivity>()
        tap(pay.findViewById<GridView>(R.id.payMenuGrid), 0)
        form<PayUserMobileFormActivity>(pay) {
            val sum = it.findViewById<EditText>(R.id.money)
            // The letters a and b are dropped and the digits 5, 0, 0, 0 remain, giving "5000".
            type(sum, "50a0b0")
            assertEquals("5000", sum.text.toString())
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        assertEquals("*880*0199999*1*5000#", dialled(pay))
    }

    @Test
    fun elevenDigitsKeepNineAndOkNamesTheMaximum() {
        val pay = launch<PayActivity>()
        tap(pay.findViewById<GridView>(R.id.payMenuGrid), 0)
        form<PayUserMobileFormActivity>(pay) {
            val sum = it.findViewById<EditText>(R.id.money)
            // Only the first nine of the eleven digits are accepted, so the sum becomes 300000000,
            // far over the 10000000 maximum.
            type(sum, "30000000000")
            assertEquals("300000000", sum.text.toString())
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        assertEquals("Максимальная сумма платежа: 10000000 сум.", ShadowToast.getTextOfLatestToast())
    }
}
