/*
 * Drives the payment history screen through its two paths. Offline, launching the screen dials a
 * fixed USSD string and finishes the activity at once. Online, a stubbed server answers each
 * request by its "act" field: it returns the account list, so the main menu learns two cards, and
 * one payment row for the history query. The PIN form shown from the history screen sends that
 * query, and the returned row fills the list. Tapping the row opens the details screen from the
 * intent the history started for a result.
 */
package air.com.ssdsoftwaresolutions.clickuz

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.dialled
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.form
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.sentAct
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tap
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tapRow
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.waitFor
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterPinCodeFormActivity
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The payment history from the main menu: by USSD when offline, else asked of the server with the PIN and listed. */
@RunWith(RobolectricTestRunner::class)
class PaymentsHistoryActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun offlineTheHistoryIsAskedByUssd() {
        // Nothing in this test calls LegacyHost.online(), so the screen takes the USSD route as
        // soon as it is created.
        val history = launch<PaymentsHistoryActivity>()
        assertEquals("*880*00*3#", dialled(history))
        assertTrue(history.isFinishing)
    }

    @Test
    fun onlineThePinOpensTheListAndARowItsDetails() {
        LegacyHost.online()
        // The stub routes each request on its "act" parameter, and any act not listed gets an
        // error result with code -1.
        LegacyHost.serve {
            when (it["act"]) {
                "goAccountList" -> LegacyHost.CARDS
                "goConfirm" -> """{"result":{"error":0,"error_note":"","data":[{"id":77,"cntrg_info_param2":"901234567",
                    "amount":"5000","paydoc_state":2,"service_short":"Beeline","created":"2026-12-01 10:00","acc_id":6,
                    "descript":"","abs_type":"SMARTV ","er_descript_web":""}]}}"""
                else -> """{"result":{"error":-1,"error_note":"-"}}"""
            }
        }
        val main = launch<MainActivity>()
        // The card list arrives asynchronously, so the grid is tapped only after both stubbed
        // cards are in Consts.MYCARDS.
        waitFor { Consts.MYCARDS?.size == 2 }
        // Position 2 of the main grid is the history item.
        tap(main.findViewById<GridView>(R.id.mainMenuGrid), 2)
        val history = next<PaymentsHistoryActivity>(main)
        // The history screen opens the PIN form itself, and submitting the form is what sends the
        // history request.
        form<EnterPinCodeFormActivity>(history) {
            it.findViewById<EditText>(R.id.pin_code).setText("12345")
            it.findViewById<Button>(R.id.sendCodeBtn).performClick()
        }
        val list = history.findViewById<ListView>(R.id.appPaymentsList)
        // The adapter is set only once the history response has been handled, so its presence
        // marks the query as done.
        waitFor { list.adapter != null }
        // The history query goes out under act goConfirm, and its command string is checked here.
        assertEquals("*00*3", sentAct("goConfirm")["cmd"])
        // The row's amount is the served "5000" with the currency word appended.
        assertEquals("5000 сум", list.adapter.getView(0, null, list).findViewById<TextView>(R.id.payCost).text.toString())

        tapRow(list, 0)
        // The details screen is built from the intent the history started for a result, so it
        // receives the same payment row.
        val details = launch<PaymentDetailsActivity>(shadowOf(history).nextStartedActivityForResult.intent)
        assertEquals("Проведено успешно", details.findViewById<TextView>(R.id.paymentStatus).text.toString())
        assertEquals("Beeline", details.findViewById<TextView>(R.id.serviceName).text.toString())
        // The number is shown masked, with only its last four digits.
        assertEquals("....9876", details.findViewById<TextView>(R.id.billNumberName).text.toString())
        assertEquals("UZCARD-ONLINE", details.findViewById<TextView>(R.id.billName).text.toString())
    }
}
