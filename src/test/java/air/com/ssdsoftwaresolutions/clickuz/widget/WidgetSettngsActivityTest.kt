/*
 * Checks that the widget settings screen stores the payment set up in its forms as a widget
 * action. The screen is launched with widget id 7 in EXTRA_APPWIDGET_ID. Tapping row 0 opens the
 * other-mobile form with its OK button labelled as save, and tapping row 2 opens the TV form.
 * Saving a filled form writes an action through AppDB, where its details and USSD string are read
 * back. The TV case also checks the row text the list adapter builds from the saved action.
 */
package air.com.ssdsoftwaresolutions.clickuz.widget

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.context
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.form
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.select
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tapRow
import air.com.ssdsoftwaresolutions.clickuz.R
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB
import air.com.ssdsoftwaresolutions.clickuz.forms.PayOtherMobileFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PayTVFormActivity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Setting up the widget's mobile payment button: the form's payment is kept as that button's action. */
@RunWith(RobolectricTestRunner::class)
class WidgetSettngsActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun mobilePaymentIsKeptAsTheWidgetsAction() {
        val settings = launch<WidgetSettngsActivity>(Intent(context, WidgetSettngsActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))
        // Row 0 is the mobile payment slot.
        tapRow(settings.findViewById<ListView>(R.id.widgetActionsList), 0)
        form<PayOtherMobileFormActivity>(settings) {
            val save = it.findViewById<Button>(R.id.okBtnPopup)
            assertEquals("Сохранить", save.text.toString())
            // The number and the sum set here give the details "901234567%_%5000", and the same
            // pair ends the USSD string.
            it.findViewById<AutoCompleteTextView>(R.id.phoneNumber).setText("901234567")
            it.findViewById<EditText>(R.id.money).setText("5000")
            save.performClick()
        }
        // Here the action is found by its type, while the TV case reads index 2, the row it
        // tapped.
        val mobile = AppDB.getWidgetActions().first { it.type == WidgetActionItem.C_PHONE }
        assertEquals("901234567%_%5000", mobile.detailsString)
        assertEquals("*880*0199999*901234567*5000#", mobile.ussd)
    }

    @Test
    fun tvPaymentIsKeptAsTheWidgetsActionAndListedWithItsProvider() {
        val settings = launch<WidgetSettngsActivity>(Intent(context, WidgetSettngsActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))
        val list = settings.findViewById<ListView>(R.id.widgetActionsList)
        tapRow(list, 2)
        form<PayTVFormActivity>(settings) {
            // Spinner entry 1 picks the provider named in the expected row text.
            select(it.findViewById<Spinner>(R.id.tvSP), 1)
            it.findViewById<EditText>(R.id.accountTxt).setText("77001")
            it.findViewById<EditText>(R.id.moneyTXT).setText("15000")
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        // The typed account and sum appear, in that order, at the end of the stored string.
        assertEquals("*880*02999999*77001*15000#", AppDB.getWidgetActions()[2].ussd)
        // The adapter is asked for row 2 directly, so the check does not depend on the list having
        // been laid out.
        assertEquals("Оплата телевидения 'StarsTV' (id:77001). Сумма пополнения: 15000",
            list.adapter.getView(2, null, list).findViewById<TextView>(R.id.detailsTV).text.toString())
    }
}
