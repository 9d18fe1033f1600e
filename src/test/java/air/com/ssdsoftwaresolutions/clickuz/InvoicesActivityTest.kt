/*
 * Drives the invoices screen as the main menu opens it, against LegacyHost's in-process server,
 * which answers each request by its "act" field and records it. The first test waits for the
 * two-card account list to reach Consts.MYCARDS, opens the invoice list and accepts its one
 * invoice from the second card with a PIN. It then reads the recorded confirmInvoice request. The
 * second test backs out of the PIN form and checks that no confirming or deleting request went
 * out. Each form's result goes back to the invoices screen through LegacyHost.form, so forms must
 * be handled in the order the screen starts them.
 */
package air.com.ssdsoftwaresolutions.clickuz

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.form
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.sentAct
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tap
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tapRow
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.waitFor
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterPinCodeFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.InvoiceAcceptFormActivity
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An invoice issued to the user, from the main menu's invoices: listed, accepted from a chosen card with the PIN. */
@RunWith(RobolectricTestRunner::class)
class InvoicesActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun acceptedInvoiceIsPaidFromTheChosenCardAndLeavesTheList() {
        LegacyHost.online()
        LegacyHost.serve {
            when (it["act"]) {
                "goAccountList" -> LegacyHost.CARDS
                "goInvoiceList" -> """{"result":{"error":0,"error_note":"SUCCESS","invoces":[{"id":31,"invoice_type":"Beeline",
                    "amount":"12000","short_name":"Мобильная связь","cntrg_info_param2":"901234567","dtime":"2026-12-01 10:00"}]}}"""
                "confirmInvoice" -> """{"result":{"error":0,"error_note":"SUCCESS","pid":9}}"""
                else -> """{"result":{"error":-1,"error_note":"-"}}"""
            }
        }
        val main = launch<MainActivity>()
        // The invoices cell is tapped only once the account list answer has been handled; CARDS
        // holds two accounts, so a size of 2 means that answer has landed.
        waitFor { Consts.MYCARDS?.size == 2 }
        tap(main.findViewById<GridView>(R.id.mainMenuGrid), 3)
        val invoices = next<InvoicesActivity>(main)
        val list = invoices.findViewById<ListView>(R.id.invoicesList)
        waitFor { list.adapter != null }
        // The row shows the invoice's "amount" with the currency word after it, so "12000" becomes
        // "12000 сум".
        assertEquals("12000 сум", list.adapter.getView(0, null, list).findViewById<TextView>(R.id.invoiceSum).text.toString())

        tapRow(list, 0)
        form<InvoiceAcceptFormActivity>(invoices) {
            // Position 1 is the second account in CARDS, card 9876 with acc_id 6, which the
            // confirmInvoice request must carry below.
            it.findViewById<Spinner>(R.id.myCardsSpinner).setSelection(1)
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        form<EnterPinCodeFormActivity>(invoices) {
            it.findViewById<EditText>(R.id.pin_code).setText("12345")
            it.findViewById<Button>(R.id.sendCodeBtn).performClick()
        }
        val empty = invoices.findViewById<View>(R.id.noInvoicesContainer)
        // After a successful confirmInvoice answer the list is emptied and its placeholder shown;
        // waiting on it lets that answer be handled before the request is read.
        waitFor { empty.visibility == View.VISIBLE }
        // invoice_id is the listed invoice's id 31, and acc_id is the chosen card's 6 rather than
        // the default card's 5.
        assertEquals("31", sentAct("confirmInvoice")["invoice_id"])
        assertEquals("6", sentAct("confirmInvoice")["acc_id"])
    }

    @Test
    fun backingOutOfThePinLeavesTheInvoiceUnpaid() {
        LegacyHost.online()
        // This server has no confirmInvoice case, so such a request would only get the error
        // reply; the check below therefore looks at the recorded requests themselves.
        LegacyHost.serve {
            when (it["act"]) {
                "goAccountList" -> LegacyHost.CARDS
                "goInvoiceList" -> """{"result":{"error":0,"error_note":"SUCCESS","invoces":[{"id":31,"invoice_type":"Beeline",
                    "amount":"12000","short_name":"Мобильная связь","cntrg_info_param2":"901234567","dtime":"2026-12-01 10:00"}]}}"""
                else -> """{"result":{"error":-1,"error_note":"-"}}"""
            }
        }
        val main = launch<MainActivity>()
        waitFor { Consts.MYCARDS?.size == 2 }
        tap(main.findViewById<GridView>(R.id.mainMenuGrid), 3)
        val invoices = next<InvoicesActivity>(main)
        val list = invoices.findViewById<ListView>(R.id.invoicesList)
        waitFor { list.adapter != null }
        tapRow(list, 0)
        form<InvoiceAcceptFormActivity>(invoices) { it.findViewById<Button>(R.id.okBtnPopup).performClick() }
        form<EnterPinCodeFormActivity>(invoices) { it.onBackPressed() }
        // Only the acts are compared, so goAccountList and goInvoiceList are ignored; an empty
        // list means neither confirmInvoice nor deleteInvoice was sent.
        assertEquals(emptyList<String>(), LegacyHost.sent.mapNotNull { it["act"] }.filter { it == "confirmInvoice" || it == "deleteInvoice" })
    }
}
