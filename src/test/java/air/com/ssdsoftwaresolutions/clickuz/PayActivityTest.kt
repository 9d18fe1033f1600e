/*
 * Pays each service through its form from the payments grid, then checks the USSD code dialled
 * offline, the requests sent online, and the rows left in the payments table. A test taps a grid
 * cell, fills the form through LegacyHost.form, which hands the result back to PayActivity, and
 * reads the call with dialled(). paid() then plays the success broadcast for a pid, and history()
 * lists the table. The online tests install an in-process server with LegacyHost.serve. They wait
 * on the main looper for each form the answers make PayActivity start, using formAsked to skip
 * entries that are not real form requests.
 */
package air.com.ssdsoftwaresolutions.clickuz

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.context
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.dialled
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.form
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.idle
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.select
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.sentAct
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tap
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.waitFor
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB
import air.com.ssdsoftwaresolutions.clickuz.db.AppDBHelper
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterPinCodeAgainFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterPinCodeFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PayCommunalFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PayHomePhoneFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PayInsuranceFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PayInternetFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PayOtherMobileFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PayPINCardsFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PaySitesFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PayTAXFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PayTVFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PayUserMobileFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.TransactionResponseGoodFormActivity
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Paying a service through its form from the payments grid: what is dialled or sent, and what the history keeps. */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    private fun grid(pay: PayActivity) = pay.findViewById<GridView>(R.id.payMenuGrid)

    /**
     * Form [F] started for its result is on top (Robolectric logs the menu's plain start of PayActivity there too, with -1,
     * and the main menu, still started here, answers the server's broadcasts with forms of its own).
     */
    private inline fun <reified F : Activity> formAsked(pay: PayActivity) =
        shadowOf(pay).peekNextStartedActivityForResult()?.let { it.requestCode >= 0 && it.intent.component?.className == F::class.java.name } == true

    /**
     * Sends a success broadcast of type 2 carrying a pid, as in LegacyProgramTest; idling delivers
     * it to the receiver, which writes the staged payment, if any, under that pid.
     */
    private fun paid(pid: String) {
        context.sendBroadcast(Intent(CustomSubActionBarActivity.BROADCAST_ACTION).putExtra("type", 2).putExtra("pid", pid))
        idle()
    }

    /**
     * Each row reads as "type|subtype|subject|pid"; the query sets no order, and every test that
     * reads it expects at most one row.
     */
    private fun history(): List<String> =
        AppDBHelper(context).readableDatabase.query(AppDBHelper.TABLE_PAYMENTS_NAME,
            arrayOf(AppDBHelper.PAY_TYPE, AppDBHelper.PAY_SUBTYPE, AppDBHelper.PAY_SUBJECT, AppDBHelper.PAY_PID),
            null, null, null, null, null).use { c ->
            generateSequence { if (c.moveToNext()) (0..3).joinToString("|") { c.getString(it) } else null }.toList()
        }

    @Test
    fun communalPaymentDialsTheDistrictCodeAndIsKeptWithItsService() {
        val pay = launch<PayActivity>()
        // tap returns the cell's button, so its label confirms that position 3 is the communal
        // cell before the form is expected.
        assertEquals("Коммунальные", tap(grid(pay), 3).text.toString())
        form<PayCommunalFormActivity>(pay) {
            // select settles the looper, so the service spinner's selection callback runs before
            // the district spinner is set.
            select(it.findViewById<Spinner>(R.id.servicesSP), 1)
            it.findViewById<Spinner>(R.id.distrSP).setSelection(2)
            it.findViewById<EditText>(R.id.accountTxt).setText("123456")
            it.findViewById<EditText>(R.id.moneyTXT).setText("5000")
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        // The typed account 123456 and sum 5000 close the code, in that order, before '#'.
        assertEquals("*880*03999999*2*123456*5000#", dialled(pay))

        paid("4712")
        // The row holds the form's type and subtype, the account as subject, and pid 4712 from the
        // broadcast.
        assertEquals(listOf("8|82|123456|4712"), history())
    }

    @Test
    fun internetPaymentDialsTheProvidersLoginType() {
        val pay = launch<PayActivity>()
        assertEquals("Интернет", tap(grid(pay), 4).text.toString())
        form<PayInternetFormActivity>(pay) {
            // Each spinner is settled before the next one is set, so the company's selection
            // callback has run before the login type is picked.
            select(it.findViewById<Spinner>(R.id.companySP), 2)
            select(it.findViewById<Spinner>(R.id.loginSP), 1)
            it.findViewById<EditText>(R.id.accountTxt).setText("user1")
            it.findViewById<EditText>(R.id.moneyTXT).setText("20000")
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        assertEquals("*880*01599999*2*user1*20000#", dialled(pay))
    }

    @Test
    fun pinCardIsBoughtAtThePriceChosenForItsType() {
        val pay = launch<PayActivity>()
        assertEquals("PIN-карты", tap(grid(pay), 9).text.toString())
        form<PayPINCardsFormActivity>(pay) {
            // No sum is typed; the code ends with 10000, the amount taken from the price spinner
            // for the chosen card type.
            select(it.findViewById<Spinner>(R.id.cardsTypeSP), 3)
            select(it.findViewById<Spinner>(R.id.cardsPriceSP), 2)
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        assertEquals("*880*08399999*9*10000#", dialled(pay))
    }

    @Test
    fun siteIsPaidInItsOwnUnitsUnderItsOwnLimits() {
        val pay = launch<PayActivity>()
        assertEquals("Сайты", tap(grid(pay), 6).text.toString())
        form<PaySitesFormActivity>(pay) {
            select(it.findViewById<Spinner>(R.id.sitesSP), 1)
            it.findViewById<EditText>(R.id.accountTxt).setText("901234567")
            // The sum is typed as 20, in the site's own units, and reaches the dialled code
            // unchanged.
            it.findViewById<EditText>(R.id.moneyTXT).setText("20")
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        assertEquals("*880*01699999*901234567*20#", dialled(pay))
    }

    @Test
    fun otherPhonePaidByAFriendCarriesTheFriendsNumberAndIsRemembered() {
        // A friend is stored before the form opens, so the help spinner has an entry to choose.
        AppDB.init(context)
        AppDB.saveFriend("Ali", "901112233")
        val pay = launch<PayActivity>()
        tap(grid(pay), 1)
        form<PayOtherMobileFormActivity>(pay) {
            it.findViewById<AutoCompleteTextView>(R.id.phoneNumber).setText("901234567")
            it.findViewById<EditText>(R.id.money).setText("5000")
            select(it.findViewById<Spinner>(R.id.helpMeSP), 1)
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        // The only stored friend's number, 901112233, follows the typed number and sum in the
        // dialled code.
        assertEquals("*880*0199999*901234567*5000*901112233#", dialled(pay))
        paid("4713")
        // Even after a success broadcast nothing is written, so this kind of payment stays out of
        // the history.
        assertEquals(emptyList<String>(), history())

        tap(grid(pay), 1)
        val again = launch<PayOtherMobileFormActivity>(shadowOf(pay).nextStartedActivityForResult.intent)
        // Reopening the form offers the number just paid to as the first autocomplete suggestion.
        assertEquals("901234567", again.findViewById<AutoCompleteTextView>(R.id.phoneNumber).adapter.getItem(0))
    }

    @Test
    fun onlinePaymentGoesThroughTheServerWithThePinAskedAgainWhenWrongAndShowsItsReceipt() {
        // online() stores the phone number and a fresh SMS code and sets Consts.IS_ONLINE, so the
        // payment goes through the server instead of being dialled.
        LegacyHost.online()
        // the server's clock is ten minutes behind the phone's: its next request is stamped with the server's time
        val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The server time is ten minutes before the phone's clock, in the same format the answer's
        // "time" field uses.
        val serverTime = stamp.format(Date(System.currentTimeMillis() - 10 * 60_000L))
        var confirms = 0
        LegacyHost.serve {
            when (it["act"]) {
                "goPrepare" -> """{"time":"$serverTime","result":{"error":0,"error_note":"Пополнение 5000 сум. Введите CLICK-PIN"}}"""
                "goConfirm" -> if (confirms++ == 0) """{"result":{"error":-5,"error_note":"Неверный CLICK-PIN"}}"""
                    else """{"result":{"error":0,"error_note":"Платёж проведён","pid":4714}}"""
                else -> """{"result":{"error":-1,"error_note":"-"}}"""
            }
        }
        val main = launch<MainActivity>()
        tap(main.findViewById<GridView>(R.id.mainMenuGrid), 0)
        // PayActivity opens with the Intent the main menu puts, and the main menu stays started
        // alongside it.
        val pay = next<PayActivity>(main)
        tap(grid(pay), 0)
        form<PayUserMobileFormActivity>(pay) {
            it.findViewById<EditText>(R.id.money).setText("5000")
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }

        // The PIN form is started only after goPrepare's answer is handled on the main looper, and
        // its text is that answer's error_note.
        waitFor { formAsked<EnterPinCodeFormActivity>(pay) }
        form<EnterPinCodeFormActivity>(pay) {
            assertEquals("Пополнение 5000 сум. Введите CLICK-PIN", it.findViewById<TextView>(R.id.enter_pin_info).text.toString())
            it.findViewById<EditText>(R.id.pin_code).setText("12345")
            it.findViewById<Button>(R.id.sendCodeBtn).performClick()
        }
        // The wrong-PIN answer makes PayActivity ask through a different form, which shows that
        // answer's note.
        waitFor { formAsked<EnterPinCodeAgainFormActivity>(pay) }
        form<EnterPinCodeAgainFormActivity>(pay) {
            assertEquals("Неверный CLICK-PIN", it.findViewById<TextView>(R.id.enter_pin_info).text.toString())
            it.findViewById<EditText>(R.id.pin_code).setText("54321")
            it.findViewById<Button>(R.id.sendCodeBtn).performClick()
        }
        waitFor { formAsked<TransactionResponseGoodFormActivity>(pay) }
        form<TransactionResponseGoodFormActivity>(pay) {
            assertEquals("Платёж проведён", it.findViewById<TextView>(R.id.trans_good_info).text.toString())
        }
        // The command sent with goPrepare is the own-phone code without its closing '#'.
        assertEquals("*880*0199999*1*5000", sentAct("goPrepare")["cmd"])
        assertEquals("998901234567", sentAct("goConfirm")["msisdn"])
        val firstConfirm = LegacyHost.sent.first { it["act"] == "goConfirm" }
        // Strings in "yyyy-MM-dd HH:mm:ss" sort like the times they hold, so a stamp earlier than
        // nine minutes ago shows the request used the server's clock, about ten minutes behind,
        // with a minute's slack.
        assertTrue(firstConfirm["time"]!! < stamp.format(Date(System.currentTimeMillis() - 9 * 60_000L)))
        // The row takes pid 4714 from goConfirm's answer with no broadcast; its subject is the
        // stored phone number.
        assertEquals(listOf("1||998901234567|4714"), history())
    }

    @Test
    fun homePhoneIsPaidForTheChosenKindOfCalls() {
        val pay = launch<PayActivity>()
        assertEquals("Городской телефон", tap(grid(pay), 2).text.toString())
        form<PayHomePhoneFormActivity>(pay) {
            select(it.findViewById<Spinner>(R.id.homePhoneSP), 1)
            it.findViewById<AutoCompleteTextView>(R.id.accountTxt).setText("712345678")
            it.findViewById<EditText>(R.id.moneyTXT).setText("5000")
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        assertEquals("*880*0999999*2*712345678*5000#", dialled(pay))
        paid("4715")
        assertEquals(listOf("3|32|712345678|4715"), history())
    }

    @Test
    fun smsCodeTypedOnTheCodeScreenSendsTheWaitingPaymentAndIsKept() {
        // online without an SMS code: a payment is dialled and its command waits for a code, as USSDSend leaves it
        LegacyHost.online(code = "")
        LegacyHost.serve {
            if (it["act"] == "goPrepare") """{"result":{"error":0,"error_note":"Пополнение 5000 сум. Введите CLICK-PIN"}}"""
            else """{"result":{"error":-1,"error_note":"-"}}"""
        }
        launch<MainActivity>()
        // The waiting command is put straight into the static field the code screen reads.
        Consts.CURRENT_USSD_COMMAND = "*880*0199999*1*5000#"

        // the code screen (nothing in the program starts it) shows the waiting command; the code from the SMS is typed
        val verify = launch<VerifyCodeActivity>()
        // The screen shows a shorter form of the waiting command than the one set above.
        assertEquals("*880*01*1*5000#", verify.findViewById<TextView>(R.id.code_ussd).text.toString())
        verify.findViewById<EditText>(R.id.verify_code).setText("11111")
        verify.findViewById<Button>(R.id.sendCodeBtn).performClick()

        val prefs = verify.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE)
        // Sending stores the typed code as "verCode" in the preferences; waiting on that lets the
        // goPrepare request be made before it is read.
        waitFor { prefs.getString("verCode", "") == "11111" }
        assertEquals("*880*0199999*1*5000", sentAct("goPrepare")["cmd"])
        // Every form the code screen started for a result is drained, until the shadow returns
        // null, and the PIN form must be among them.
        val asked = generateSequence { shadowOf(verify).nextStartedActivityForResult }.map { it.intent.component?.className }.toList()
        assertTrue(EnterPinCodeFormActivity::class.java.name in asked)
    }

    @Test
    fun tvIsPaidToTheChosenProviderAndKeptWithIt() {
        val pay = launch<PayActivity>()
        assertEquals("Телевидение", tap(grid(pay), 5).text.toString())
        form<PayTVFormActivity>(pay) {
            select(it.findViewById<Spinner>(R.id.tvSP), 2)
            it.findViewById<EditText>(R.id.accountTxt).setText("77001")
            it.findViewById<EditText>(R.id.moneyTXT).setText("15000")
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        assertEquals("*880*010299999*77001*15000#", dialled(pay))
        paid("4716")
        // The row keeps the chosen provider's type and subtype, the account 77001 as subject, and
        // pid 4716.
        assertEquals(listOf("5|53|77001|4716"), history())
    }

    @Test
    fun insuranceIsPaidToTheChosenInsurerAndKeptWithIt() {
        val pay = launch<PayActivity>()
        assertEquals("Страхование", tap(grid(pay), 7).text.toString())
        form<PayInsuranceFormActivity>(pay) {
            select(it.findViewById<Spinner>(R.id.sitesSP), 1)
            it.findViewById<EditText>(R.id.accountTxt).setText("55123")
            it.findViewById<EditText>(R.id.moneyTXT).setText("120000")
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        assertEquals("*880*012199999*55123*120000#", dialled(pay))
        paid("4717")
        assertEquals(listOf("9|92|55123|4717"), history())
    }

    @Test
    fun taxIsPaidUnderTheChosenKindAndKeptWithIt() {
        val pay = launch<PayActivity>()
        assertEquals("Налоги", tap(grid(pay), 8).text.toString())
        form<PayTAXFormActivity>(pay) {
            select(it.findViewById<Spinner>(R.id.taxSP), 1)
            it.findViewById<EditText>(R.id.accountTxt).setText("300112")
            it.findViewById<EditText>(R.id.moneyTXT).setText("80000")
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        // Here the code carries one more '*'-separated group before the account and sum than the
        // other services' codes do.
        assertEquals("*880*0107*6799999*300112*80000#", dialled(pay))
        paid("4718")
        assertEquals(listOf("10|102|300112|4718"), history())
    }

    /** A later success reply (the balance's is type 2 too) stages nothing: the payment is kept once. */
    @Test
    fun aLaterSuccessDoesNotKeepThePaymentAgain() {
        val pay = launch<PayActivity>()
        tap(grid(pay), 7)
        form<PayInsuranceFormActivity>(pay) {
            select(it.findViewById<Spinner>(R.id.sitesSP), 1)
            it.findViewById<EditText>(R.id.accountTxt).setText("55123")
            it.findViewById<EditText>(R.id.moneyTXT).setText("120000")
            it.findViewById<Button>(R.id.okBtnPopup).performClick()
        }
        paid("4717")
        // The second broadcast, pid 4720, finds nothing staged, so no row with that pid appears.
        paid("4720")
        assertEquals(listOf("9|92|55123|4717"), history())
    }
}
