/*
 * Exercises the older screens directly, each in its own Robolectric test. A test launches an
 * activity and clicks a button or grid cell. It then launches the form that was started for a
 * result, fills it, and hands the form's result code and intent back to the starter. Finally it
 * checks what was started or dialled, what went into preferences and static Consts, or what was
 * written to the payments table. LegacyHost.reset runs first to clear the shared static state, and
 * LegacyHost.serve swaps in the recording HTTP client where a server is involved.
 */
package air.com.ssdsoftwaresolutions.clickuz

import air.com.ssdsoftwaresolutions.clickuz.db.AppDBHelper
import air.com.ssdsoftwaresolutions.clickuz.forms.AddFriendFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterUserPhoneFormActivity
import air.com.ssdsoftwaresolutions.clickuz.forms.PayUserMobileFormActivity
import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older program's screens, driven the way its own menus and forms drive them. */
@RunWith(RobolectricTestRunner::class)
class LegacyProgramTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun resetProcessState() = LegacyHost.reset()

    private inline fun <reified A : Activity> launch(intent: Intent = Intent(context, A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun gridButton(grid: GridView, position: Int): Button {
        idle()
        // A GridView creates child views only during layout; measuring and laying it out at a
        // fixed 1080×1920 fills its cells, so getChildAt(position) exists unless the grid holds
        // fewer items, in which case it returns null and the lookup fails.
        if (grid.childCount <= position) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
        }
        return grid.getChildAt(position).findViewById(R.id.m_btn)
    }

    @Test
    fun paymentsGridOpensTheOwnPhoneForm() {
        val pay = launch<PayActivity>()
        val button = gridButton(pay.findViewById(R.id.payMenuGrid), 0)
        assertEquals("Мой телефон", button.text.toString())

        button.performClick()

        val started = shadowOf(pay).nextStartedActivityForResult
        assertEquals(PayUserMobileFormActivity::class.java.name, started.intent.component?.className)
        // The form must be started under request code 119 for PayActivity's result handling to be
        // the one exercised.
        assertEquals(119, started.requestCode)
    }

    @Test
    fun ownPhonePaymentIsDialledAsUssdAndWrittenToHistoryWhenConfirmed() {
        Consts.USER_PHONE_NUMBER = "998901234567"
        val pay = launch<PayActivity>()
        gridButton(pay.findViewById(R.id.payMenuGrid), 0).performClick()
        val request = shadowOf(pay).nextStartedActivityForResult

        // the form: type the sum, press OK
        val form = launch<PayUserMobileFormActivity>(request.intent)
        form.findViewById<EditText>(R.id.money).setText("5000")
        form.findViewById<Button>(R.id.okBtnPopup).performClick()
        val formResult = shadowOf(form)
        // Handing the form's result to PayActivity is what makes it act on the sum; without it
        // nothing would be dialled below.
        shadowOf(pay).receiveResult(request.intent, formResult.resultCode, formResult.resultIntent)

        // offline: the USSD code is dialled
        val call = shadowOf(pay).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // Uri.encode leaves '*' as is but escapes '#', so the expected data is
        // "tel:*880*0199999*1*5000%23", ending with the typed sum.
        assertEquals("tel:" + Uri.encode("*880*0199999*1*5000#"), call.data.toString())

        // the server's success answer (type 2) writes the staged payment to the history table
        context.sendBroadcast(Intent(CustomSubActionBarActivity.BROADCAST_ACTION)
            .putExtra("type", 2).putExtra("pid", "4711"))
        // Robolectric queues the broadcast on the main looper; idling delivers it to the receiver
        // that writes the staged payment.
        idle()

        AppDBHelper(context).readableDatabase.query(AppDBHelper.TABLE_PAYMENTS_NAME,
            arrayOf(AppDBHelper.PAY_TYPE, AppDBHelper.PAY_SUBJECT, AppDBHelper.PAY_SUM, AppDBHelper.PAY_USSD),
            AppDBHelper.PAY_PID + " = ?", arrayOf("4711"), null, null, null).use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            // The single row keyed by pid 4711 keeps the own-phone type, the user's number as
            // subject, the typed sum and the dialled code.
            assertEquals(AppDBHelper.PAY_TYPE_MYPHONE, c.getInt(0))
            assertEquals("998901234567", c.getString(1))
            assertEquals("5000", c.getString(2))
            assertEquals("*880*0199999*1*5000#", c.getString(3))
        }
    }

    @Test
    fun friendAddedThroughTheFormIsListed() {
        val friends = launch<FriendsActivity>()
        friends.findViewById<Button>(R.id.addFriendBtn).performClick()
        val request = shadowOf(friends).nextStartedActivityForResult
        assertEquals(AddFriendFormActivity::class.java.name, request.intent.component?.className)

        val form = launch<AddFriendFormActivity>(request.intent)
        form.findViewById<EditText>(R.id.friend_name).setText("Ali")
        form.findViewById<EditText>(R.id.phoneNumber).setText("901234567")
        form.findViewById<Button>(R.id.save_friend_btn).performClick()
        shadowOf(friends).receiveResult(request.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        val list = friends.findViewById<ListView>(R.id.friendsList)
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        assertEquals("Ali", row.findViewById<TextView>(R.id.friendName).text.toString())
        // The nine digits typed are listed with "+998" in front, so "901234567" shows as
        // "+998901234567".
        assertEquals("+998901234567", row.findViewById<TextView>(R.id.friendNumber).text.toString())
    }

    @Test
    fun firstStartAsksForThePhoneNumberAndStoresIt() {
        // reset leaves no phone number in Consts or the preferences, so the main screen starts by
        // asking for one under request code 107.
        val main = launch<MainActivity>()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(EnterUserPhoneFormActivity::class.java.name, request.intent.component?.className)
        assertEquals(107, request.requestCode)

        val form = launch<EnterUserPhoneFormActivity>(request.intent)
        form.findViewById<EditText>(R.id.phoneNumber).setText("901234567")
        form.findViewById<Button>(R.id.saveBtnPopup).performClick()
        shadowOf(main).receiveResult(request.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        // The typed "901234567" is kept as "998901234567" both in the static field and under
        // "user_phone_number" in "clickuzpref", the key online() and the support test also write.
        assertEquals("998901234567", Consts.USER_PHONE_NUMBER)
        assertEquals("998901234567",
            main.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE).getString("user_phone_number", ""))
    }

    @Test
    fun pushTokenIsRegisteredOverHttps() {
        LegacyHost.serve { "{}" }
        Consts.USER_PHONE_NUMBER = "998901234567"
        Consts.IMEI = "a1b2c3d4"
        Consts.PUSH_TOKEN = "token-1"
        Consts.isTokenSended = false
        try {
            ServerCommunication.sendAPPPT()
            // The request may be made on another thread, so the wait reads the recorded requests
            // under the same lock serve takes when adding to them.
            LegacyHost.waitFor { synchronized(LegacyHost.sent) { LegacyHost.sent.any { it["path"] == "/push/" } } }
            // The whole URI is compared, so this pins the https scheme as well as the /push/ path.
            assertEquals("https://mapi.paysvc.example/push/", synchronized(LegacyHost.sent) { LegacyHost.sent.last { it["path"] == "/push/" }["uri"] })
        } finally {
            // LegacyHost.reset clears neither field, so the test restores both itself, even when
            // an assertion fails.
            Consts.PUSH_TOKEN = ""
            Consts.isTokenSended = false
        }
    }

    @Test
    fun supportItemOpensTheSupportPage() {
        // A phone number is stored in the preferences the main screen reads, as an earlier run
        // leaves it.
        context.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE).edit().putString("user_phone_number", "998901234567").commit()
        val main = launch<MainActivity>()
        // LegacyHost.tap clicks the button of an adapter-made cell, so no layout is needed here,
        // unlike gridButton.
        LegacyHost.tap(main.findViewById(R.id.mainMenuGrid), 8)
        val page = LegacyHost.next<WebViewActivity>(main)
        assertEquals(page.getString(R.string.support_url), shadowOf(page.findViewById<WebView>(R.id.webContent)).lastLoadedUrl)
    }
}
