/*
 * Each test points AppServiceGenerator's Retrofit at a local com.sun HttpServer on a free port,
 * which records every request as its path followed by its body. It builds PayActivity from one of
 * its companion intents and polls the main looper until the form is drawn. Views are found by
 * walking the decor view tree with viewsIn and are then driven directly, and the started Intent or
 * the recorded requests are checked. The @After hook stops the server and clears Retrofit, so
 * every test sets both up again. PickedPhoneProvider answers the contacts query under the contacts
 * authority, and the last test drives ConditionEvaluator on its own.
 */
package uz.click.evo.ui.pay

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.remote.response.services.form.Condition
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.repository.RemoteActionRepository
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.confirmation.PaymentConfirmationActivityTest
import uz.click.evo.ui.pay.formview.FormButton
import uz.click.evo.ui.pay.formview.InputAmountView
import uz.click.evo.ui.pay.formview.InputDateView
import uz.click.evo.ui.pay.formview.InputTextView
import uz.click.evo.ui.pay.formview.LinkButtonView
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.utils.views.CustomDatePickerDialogFragment
import uz.myid.android.sdk.ConditionEvaluator
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** The phone's contacts as the system picker hands one back: the picked row's number. */
class PickedPhoneProvider : ContentProvider() {
    /**
     * Returning true reports the provider as created, so Robolectric can register it.
     */
    override fun onCreate() = true
    /**
     * Every query, whatever its uri, projection or selection, gets one row with a single NUMBER
     * column holding "+998 90 123-45-67".
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf("+998 90 123-45-67")) }
    /**
     * The remaining methods do nothing: type and insert give null, and delete and update report 0
     * rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/**
 * PayActivity opened for a service asks the server for the service's form (payment.data), shows
 * its fields in a FormFragment and its button opens the payment confirmation. The server is a local HTTP server answering the form (the JSON-RPC
 * envelope already taken off, as the app's client hands it on). A field's contacts and QR buttons, its
 * date field and a link button go through the activity's pickers and links; a favourite's save button
 * saves it and closes the form.
 */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {

    /**
     * Port 0 lets the system pick a free port, read back later through server.address.port. JUnit
     * creates a new test instance for each test, so each test has its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /** The requests of the form [openForm] opened, in order. */
    private var formRequests: List<String> = emptyList()

    @After
    fun stop() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0)
        // Clearing the shared Retrofit instance keeps the next test from sending requests to this
        // stopped server.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theServersFormIsShownAndLeadsToTheConfirmation() {
        val requests = CopyOnWriteArrayList<String>()
        // This test installs its own handler rather than using serve, so every path, not only
        // payment.data, is answered with the same form.
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            // The condition's if sets pay.text to "Pay now" when phone has a value and to "Pay"
            // when it is empty.
            val form = """{"step":1,"title":"Mobile","form":[
                [{"type":"Input.Text","name":"phone","options":{"label":"Phone number"}}],
                [{"type":"Button.Button","name":"pay","options":{"text":"Pay","value":"submit"}}]],
                "condition":[{"method":{"if":[{"var":"phone"},"Pay now","Pay"]},"setTo":["pay.text"]}]}"""
            val body = form.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length sent with the headers is the body's byte count, which matches what is
            // then written and closed.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Retrofit is cleared and the endpoint set before getRetrofitInstance. Its result is
        // rebuilt with this server's base URL and a plain OkHttpClient and stored back, so the
        // app's calls reach the local server.
        AppServiceGenerator.retrofit = null
        AppServiceGenerator.endpoint = "https://api.service.example/evo/"
        AppServiceGenerator.retrofit = AppServiceGenerator.getRetrofitInstance().newBuilder()
            .baseUrl("http://127.0.0.1:${server.address.port}/evo/").client(OkHttpClient()).build()

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = PayActivity.newServiceIntent(host, 4721, "logo.png", listOf("UZCARD"), 3L, 5)
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // Polls up to 200 rounds of idle plus 20 ms sleep, about 4 s. The server answers off the
        // main thread, so the looper must be idled again and again until "Phone number" appears.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = textsIn(activity.window.decorView)
            if ("Phone number" in texts) break
            Thread.sleep(20)
        }

        // Exactly one request is expected: opening the service fetches its form once.
        assertEquals(1, requests.size)
        assertTrue(requests[0], requests[0].startsWith("/evo/payment.data "))
        // The service id is read from the JSON body, so the 4721 given to newServiceIntent must
        // reach payment.data as "service_id":4721.
        assertTrue(requests[0], requests[0].contains("\"service_id\":4721"))
        assertTrue(texts.toString(), "Phone number" in texts)
        assertTrue(texts.toString(), "Pay" in texts)

        // The filled form's button (renamed by the form's condition) leads on to the payment confirmation with the form's parameters.
        viewsIn(activity.window.decorView).filterIsInstance<EditText>().first().setText("901234567")
        shadowOf(Looper.getMainLooper()).idle()
        // The form's condition renames the button once the number is typed.
        assertTrue(textsIn(activity.window.decorView).toString(), "Pay now" in textsIn(activity.window.decorView))
        // single() also requires that the tree holds exactly one FormButton.
        viewsIn(activity.window.decorView).filterIsInstance<FormButton>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentConfirmationActivity::class.java.name, next.component?.className)
        // The key is read as spelled, SERICE_ID, and the Int id 4721 comes back as the Long 4721L.
        assertEquals(4721L, next.getLongExtra("SERICE_ID", 0))
        // PAY_PARAMS is checked through its toString, so only the presence of the typed number is
        // tested, not the key it sits under.
        assertTrue(next.getSerializableExtra("PAY_PARAMS").toString(), next.getSerializableExtra("PAY_PARAMS").toString().contains("901234567"))
    }

    /**
     * A form's typed amount (stored by the amount field as a Double) passes the form's amount check: Pay opens the confirmation
     * with that amount and the form's rows (account, amount), whose confirm pays the service (with the form's data) from the card
     * picked in its drawer.
     */
    @Test
    fun anAmountFormGoesToTheConfirmationAndItsPaymentIsSent() {
        // The database reference is nulled before init and then given one card, id 5, named
        // Salary, which the confirmation's drawer offers later.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD")))
        // A min and max of 9 bound the account's length, and 1000 to 1000000 bound the amount, so
        // 100200300 and 25000 fall inside both. The payment method's answer is supplied through
        // others, and the settings' data object is the one the payment request must later carry.
        val activity = openForm(4726, """[{"type":"Input.Text","name":"account","options":{"label":"Account","min":9,"max":9}}],
            [{"type":"Amount.Input","name":"amount","options":{"label":"Amount","min":1000,"max":1000000}}]""",
            mapOf("payment" to """{"payment_id":77,"payment_status":2,"status_description":"Paid","datetime":1767225600}"""),
            settings = """{"data":{"ref":"A1"}}""")
        // formRequests is read right after openForm sets it. The list keeps growing as later
        // requests arrive, so the payment sent from the confirmation shows up in it.
        val requests = formRequests
        viewsIn(activity.window.decorView).filterIsInstance<InputTextView>().single().setText("100200300")
        viewsIn(activity.window.decorView).filterIsInstance<InputAmountView>().single().setText("25000")
        shadowOf(Looper.getMainLooper()).idle()
        StartHost.tap(activity, viewsIn(activity.window.decorView).filterIsInstance<FormButton>().single())

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentConfirmationActivity::class.java.name, next?.component?.className)
        // compareTo is used rather than equals, because BigDecimal equals also compares scale:
        // 25000 and 25000.0 are unequal by equals but compare as 0.
        assertEquals(0, BigDecimal("25000").compareTo(next.getSerializableExtra("AMOUNT") as BigDecimal))
        val confirmation = Robolectric.buildActivity(PaymentConfirmationActivity::class.java, next).setup().get()
        // The rows are read only once the typed account appears, polled through
        // StartHost.waitUntil.
        waitFor { "100200300" in StartHost.texts(confirmation) }
        val rows = StartHost.texts(confirmation)
        // The regex allows one optional non-digit between 25 and 000, so "25000", "25 000" or
        // "25,000" all pass, whatever grouping the amount is shown with.
        assertTrue(rows.toString(), "Account" in rows && "100200300" in rows && rows.any { Regex("^25\\D?000").containsMatchIn(it) })
        PaymentConfirmationActivityTest.payWithCard(confirmation, "Salary")
        // The trailing space after the path separates the payment call from payment.data, so this
        // wait ends only when the payment itself has been recorded.
        waitFor { requests.any { it.startsWith("/evo/payment ") } }
        val payment = requests.first { it.startsWith("/evo/payment ") }
        // The body must carry the service id 4726, the picked card's id 5 as account_id, the
        // amount 25000 and the settings' data object unchanged.
        assertTrue(payment, "\"service_id\":4726" in payment && "\"account_id\":5" in payment && "\"amount\":25000" in payment &&
            "\"data\":{\"ref\":\"A1\"}" in payment)
        // Clearing the tables removes the inserted card, but this runs only when every assertion
        // above has passed.
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    @Test
    fun theContactsButtonHandsThePickedNumberToThePhoneField() {
        // The field keeps a number its pattern (or length bounds) accepts: one with neither takes none.
        val activity = openForm(4722, """[{"type":"Input.Text","name":"phone","options":{"label":"Phone number","keyboard":"phone",
            "regex":"[0-9]{12}"}}]""")
        // The provider is created under ContactsContract.AUTHORITY, so the contacts uri returned
        // by the picker is resolved through it.
        Robolectric.buildContentProvider(PickedPhoneProvider::class.java)
            .create(ProviderInfo().apply { authority = ContactsContract.AUTHORITY })
        val field = viewsIn(activity.window.decorView).filterIsInstance<InputTextView>().single()
        tapIcon(activity, field)

        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, picker.action)
        // The field keeps only the digits of "+998 90 123-45-67", giving 998901234567: twelve
        // digits, which [0-9]{12} accepts.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        shadowOf(Looper.getMainLooper()).idle()
        // trim() allows padding around the number, so only the digits themselves are compared.
        assertEquals("998901234567", field.text.toString().trim())
    }

    @Test
    fun theQrButtonHandsTheScannedTextToItsField() {
        val activity = openForm(4723, """[{"type":"Input.Text","name":"account","options":{"label":"Account","qr_scanner":true}}]""")
        val field = viewsIn(activity.window.decorView).filterIsInstance<InputTextView>().single()
        tapIcon(activity, field)

        val scanner = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(QRReaderActivity::class.java.name, scanner.component?.className)
        // The scanner is opened for a result, and its QR_RESULT, "20417", is copied into the field
        // unchanged.
        assertTrue(scanner.getBooleanExtra("FOR_RESULT", false))
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("QR_RESULT", "20417"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("20417", field.text.toString())
    }

    @Test
    fun aFieldTheFormMakesRequiredKeepsItsValidText() {
        val activity = openForm(4728, """[{"type":"Input.Text","name":"acc","options":{"label":"Account","regex":"[0-9]{5}","required":false}}],
            [{"type":"Input.Text","name":"code","options":{"label":"Code","required":false}}]""",
            condition = """[{"activators":["code"],"method":{"if":[{"var":"code"},true,false]},"setTo":["acc.required"]}]""")
        // Destructuring takes the first two InputTextViews in tree order, which are the account
        // row and then the code row.
        val (account, code) = viewsIn(activity.window.decorView).filterIsInstance<InputTextView>()
        // The account gets five digits first, matching [0-9]{5}, so it already holds valid text
        // when the condition makes it required.
        account.setText("12345")
        shadowOf(Looper.getMainLooper()).idle()
        // A non-empty code makes the if true, so the condition writes true into acc.required.
        code.setText("7")
        shadowOf(Looper.getMainLooper()).idle()

        // The options map must hold the Boolean true that the condition set; a string "true" would
        // fail this comparison.
        assertEquals(true, account.formElement.options["required"])
        // The button stays enabled, so the account, now required, is still judged valid with its
        // kept text 12345.
        assertTrue(viewsIn(activity.window.decorView).filterIsInstance<FormButton>().single().isEnabled)
    }

    @Test
    fun theDateFieldOpensThePickerAtItsDateAndShowsTheChosenDay() {
        // The value "01.02.2026" is read as day, month, year.
        val activity = openForm(4724, """[{"type":"Input.Date","name":"date","options":{"label":"Date","value":"01.02.2026"}}]""")
        val field = viewsIn(activity.window.decorView).filterIsInstance<InputDateView>().single()
        field.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = activity.supportFragmentManager.findFragmentByTag(CustomDatePickerDialogFragment::class.java.name)
            as CustomDatePickerDialogFragment
        // February is expected as month 2, so the picker's months count from 1, unlike
        // java.util.Calendar.
        assertEquals(listOf(2026, 2, 1), listOf(picker.datePicker.year, picker.datePicker.month, picker.datePicker.day))
        // Choosing 2026, 3, 14 and confirming writes back 14.03.2026, with day and month padded to
        // two digits.
        picker.datePicker.setDate(2026, 3, 14)
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("14.03.2026", field.text.toString())
    }

    @Test
    fun aDateValueInAnotherFormatLeavesTheDateFieldToPick() {
        val activity = openForm(4727, """[{"type":"Input.Date","name":"date","options":{"label":"Date","value":"2026-02-01"}}]""")
        // An ISO-style 2026-02-01 does not fit the day.month.year form, so the field stays empty
        // instead of showing the raw value.
        assertEquals("", viewsIn(activity.window.decorView).filterIsInstance<InputDateView>().single().text.toString())
    }

    @Test
    fun aLinkButtonOpensItsLink() {
        val activity = openForm(4725, """[{"type":"Button.Button","name":"history","options":{"text":"History","value":"link",
            "link":"https://my.wallet.example/app/transfers"}}]""")
        viewsIn(activity.window.decorView).filterIsInstance<LinkButtonView>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The link is opened inside the app: the started component is TransferHistoryActivity.
        assertEquals(TransferHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aLinkButtonTheFormRenamesShowsOneRowWithTheNewText() {
        val activity = openForm(4729, """[{"type":"Input.Text","name":"code","options":{"label":"Code"}}],
            [{"type":"Button.Button","name":"history","options":{"text":"History","value":"link","link":"https://my.wallet.example/app/transfers"}}]""",
            condition = """[{"activators":["code"],"method":{"if":[{"var":"code"},"Transfers","History"]},"setTo":["history.text"]}]""")
        // Typing "7" makes the condition true, so history.text becomes "Transfers".
        viewsIn(activity.window.decorView).filterIsInstance<InputTextView>().single().setText("7")
        shadowOf(Looper.getMainLooper()).idle()
        // The link button alone must yield exactly one text, so the rename replaces the old label
        // instead of adding a second row next to it.
        assertEquals(listOf("Transfers"), textsIn(viewsIn(activity.window.decorView).filterIsInstance<LinkButtonView>().single()))
    }

    @Test
    fun aFavouritesSaveButtonSavesItAndCloses() {
        // Only favorite.data is answered with the form; favorite.edit and every other method get
        // {}.
        val requests = serve("favorite.data", """{"step":1,"title":"Mobile","form":[
            [{"type":"Input.Text","name":"phone","options":{"label":"Phone number"}}],
            [{"type":"Button.Button","name":"save","options":{"text":"Save","value":"favoriteSave"}}]],"condition":[]}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The string fav-7 passed here is expected later in the favorite.edit body, together with
        // the typed number.
        val intent = PayActivity.newFavoriteIntent(host, "fav-7", false, listOf("UZCARD"), 4721, "logo.png")
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        waitFor { viewsIn(activity.window.decorView).any { it is FormButton } }

        viewsIn(activity.window.decorView).filterIsInstance<EditText>().first().setText("901234567")
        shadowOf(Looper.getMainLooper()).idle()
        viewsIn(activity.window.decorView).filterIsInstance<FormButton>().single().performClick()
        // The save goes through the server, so finishing is polled rather than checked right after
        // the click.
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // single() requires that exactly one favorite.edit request was sent.
        val save = requests.single { it.startsWith("/evo/favorite.edit ") }
        assertTrue(save, save.contains("fav-7") && save.contains("901234567"))
    }

    @Test
    fun aRemoteConditionFiredAgainStaysLoadingWhileItsNewRequestRuns() {
        // remoteAction never emits, so every remote request stays pending for the whole test.
        val pending = object : RemoteActionRepository {
            override fun remoteAction(serviceId: Int, step: Int, inputJson: HashMap<String, Any>, setTo: ArrayList<String>) =
                Single.never<HashMap<String, Any>>()
        }
        // The scope runs on Dispatchers.Main, whose work Robolectric runs when the main looper is
        // idled.
        val scope = CoroutineScope(Dispatchers.Main)
        // One condition, fired by ON_RESUME, with method "true", setTo amount.value and type
        // remote, over a form with a single element named amount.
        val evaluator = ConditionEvaluator(
            arrayListOf(Condition(arrayListOf("ON_RESUME"), "true", arrayListOf("amount.value"), "remote")),
            arrayListOf(arrayListOf(FormElement(name = "amount"))), 5, 0, false, scope, pending
        )
        evaluator.evaluateConditions(null, "ON_RESUME")
        shadowOf(Looper.getMainLooper()).idle()
        // The second evaluation starts while the first request is still pending; loadingState must
        // still be true after both.
        evaluator.evaluateConditions(null, "ON_RESUME")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, evaluator.loadingState.value)
        // Cancelling the scope stops the coroutines the evaluator started, so they do not outlive
        // the test.
        scope.cancel()
    }

    /** Answers [path]'s request (its last part) with [answer], one in [others] with its answer, any other with an empty object; the requests in order. */
    private fun serve(path: String, answer: String, others: Map<String, String> = emptyMap()): List<String> {
        // A concurrent list is used because the handler adds to it on the server's thread while
        // the test reads it on the main thread.
        val requests = CopyOnWriteArrayList<String>()
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            // The method is the path's last segment, so /evo/payment.data is matched as
            // payment.data.
            val method = exchange.requestURI.path.substringAfterLast('/')
            // The answer for path comes first, then the entry in others, and "{}" for any method
            // found in neither.
            val body = (if (method == path) answer else others[method] ?: "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        AppServiceGenerator.retrofit = null
        AppServiceGenerator.endpoint = "https://api.service.example/evo/"
        // Same rebuild as the first test: this server's base URL and a plain client, stored back
        // for the app to use.
        AppServiceGenerator.retrofit = AppServiceGenerator.getRetrofitInstance().newBuilder()
            .baseUrl("http://127.0.0.1:${server.address.port}/evo/").client(OkHttpClient()).build()
        // The returned list is live, so requests made later, such as the payment after the
        // confirmation, are added to it.
        return requests
    }

    /**
     * A service's form of the given rows and a pay button, opened as a service picked from a list. The app stores
     * a service's form (by service and version) once loaded: each test has a service of its own.
     */
    private fun openForm(serviceId: Int, rows: String, others: Map<String, String> = emptyMap(), settings: String = "{}", condition: String = "[]"): PayActivity {
        // The rows are spliced in ahead of the fixed pay-button row, and condition and settings
        // are inserted as raw text, so callers must pass valid JSON fragments.
        formRequests = serve("payment.data", """{"step":1,"title":"Mobile","form":[$rows,
            [{"type":"Button.Button","name":"pay","options":{"text":"Pay","value":"submit"}}]],"condition":$condition,"settings":$settings}""", others)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = PayActivity.newServiceIntent(host, serviceId, "logo.png", listOf("UZCARD"), 3L, 5)
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        // The form counts as drawn once any FormButton is in the tree; the pay row is always
        // added, so every openForm waits for it.
        waitFor { viewsIn(activity.window.decorView).any { it is FormButton } }
        return activity
    }

    private fun waitFor(done: () -> Boolean) {
        // The polling is left to StartHost.waitUntil, with its other parameters at their defaults.
        StartHost.waitUntil(done = done)
    }

    /** Presses a field's trailing icon (its contacts or QR button) as a finger does, at the field's right end. */
    private fun tapIcon(activity: Activity, field: View) {
        // Laying out first gives the field a width; with a width of 0, the touch x would be -5.
        StartHost.layOut(activity)
        // Only a down event is sent, with no up, 5 px in from the right edge and 5 px down from
        // the top.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, field.width - 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks depth-first with each parent before its children, so list order follows the view tree,
     * which filterIsInstance().first() and destructuring rely on.
     */
    private fun viewsIn(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { viewsIn(view.getChildAt(it)) } else emptyList()

    /**
     * Includes every TextView subclass, such as buttons and EditTexts, in tree order.
     */
    private fun textsIn(view: View): List<String> = viewsIn(view).filterIsInstance<TextView>().map { it.text.toString() }
}
