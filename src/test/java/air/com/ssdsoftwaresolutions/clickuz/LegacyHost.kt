package air.com.ssdsoftwaresolutions.clickuz

import air.com.ssdsoftwaresolutions.clickuz.db.AppDB
import air.com.ssdsoftwaresolutions.clickuz.internet.AppHTTPClient
import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.AdapterView
import android.widget.Button
import android.widget.GridView
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.time.Duration
import org.apache.http.HttpEntityEnclosingRequest
import org.apache.http.HttpVersion
import org.apache.http.client.HttpClient
import org.apache.http.client.methods.HttpUriRequest
import org.apache.http.client.utils.URLEncodedUtils
import org.apache.http.entity.StringEntity
import org.apache.http.message.BasicHttpResponse
import org.apache.http.util.EntityUtils
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost

/**
 * The older program as its menus drive it, for its tests: a fresh process's static state, the
 * grid and list taps, and its servers. The servers are answered in process: the program's one
 * Apache client (AppHTTPClient; StartHost's OkHttp interceptor does not reach it) is replaced by
 * one that records each request (its form fields, "path", "uri" and "body") and answers by them.
 */
object LegacyHost {

    val context: Context get() = ApplicationProvider.getApplicationContext()
    val sent = mutableListOf<Map<String, String>>()

    fun reset() {
        AppDB.close()
        Consts.context = null
        Consts.USER_PHONE_NUMBER = ""
        Consts.ONLY_USSD = false
        Consts.IS_ONLINE = false
        Consts.isPERFECTUM = false
        Consts.wifiState = "disable"
        Consts.MYCARDS = null
        Consts.SMS_CODE = null
        Consts.IMEI = ""
        Consts.SERVER_TIME_OFFSET = 0L
        ServerCommunication.clearall()
        AppHTTPClient::class.java.getDeclaredField("client").apply { isAccessible = true }.set(null, null)
        sent.clear()
        // a device has an id (MainActivity reads it); Robolectric's settings start without one
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
    }

    /** Online, with this phone number and a fresh SMS code stored, as a previous run leaves them. */
    fun online(phone: String = "998901234567", code: String = "54321") {
        context.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE).edit()
            .putString("user_phone_number", phone).putString("verCode", code)
            .putString("verCodeTime", Helper.getCurrentDate()).commit()
        Consts.IS_ONLINE = true
    }

    fun serve(answer: (Map<String, String>) -> String) {
        val client = Proxy.newProxyInstance(HttpClient::class.java.classLoader, arrayOf(HttpClient::class.java)) { _, method, args ->
            if (method.name != "execute") return@newProxyInstance null
            val request = args[0] as HttpUriRequest
            val body = (request as? HttpEntityEnclosingRequest)?.entity?.let { EntityUtils.toString(it, "UTF-8") } ?: ""
            val form = URLEncodedUtils.parse(body, Charsets.UTF_8).associate { it.name to it.value } +
                mapOf("path" to request.uri.path, "uri" to request.uri.toString(), "body" to body)
            synchronized(sent) { sent += form }
            BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK").apply { entity = StringEntity(answer(form), "UTF-8") }
        } as HttpClient
        AppHTTPClient::class.java.getDeclaredField("client").apply { isAccessible = true }.set(null, client)
    }

    /** The account list the server gives for goAccountList: card 1234 (acc 5, the default) and card 9876 (acc 6). */
    const val CARDS = """{"result":{"error":0,"error_note":"","accounts":[
        {"is_default_acc":1,"mfo":"00873","bank_name":"Bank","bank_code":2,"ussd_descript":"","card_num4":"1234","acc_id":5,"abs_type":"SMARTV"},
        {"is_default_acc":0,"mfo":"00873","bank_name":"Bank","bank_code":2,"ussd_descript":"","card_num4":"9876","acc_id":6,"abs_type":"SMARTV"}]}}"""

    fun sentAct(act: String): Map<String, String> = synchronized(sent) { sent.last { it["act"] == act } }

    inline fun <reified A : Activity> launch(intent: Intent = Intent(context, A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets layout run, and with it the spinners' selection callbacks. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    fun select(spinner: Spinner, position: Int) {
        spinner.setSelection(position)
        settle()
    }

    /** Idles the main looper until the server's answer has been handled there. */
    fun waitFor(what: () -> Boolean) {
        if (StartHost.waitUntil { what() }) return
        throw AssertionError("no answer handled")
    }

    fun tap(grid: GridView, position: Int): Button =
        grid.adapter.getView(position, null, grid).findViewById<Button>(R.id.m_btn).also { it.performClick() }

    fun tapRow(list: AdapterView<*>, position: Int) {
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    /** The screen `from` started, opened with the Intent it put. */
    inline fun <reified A : Activity> next(from: Activity): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, intent.component?.className)
        return launch<A>(intent).also { settle() }
    }

    /** The USSD code `from` dialled. */
    fun dialled(from: Activity): String {
        val call = shadowOf(from).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        return call.data!!.schemeSpecificPart
    }

    /** Runs the form the host started for a result and hands its result back to the host. */
    inline fun <reified F : Activity> form(host: Activity, fill: (F) -> Unit): F {
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(F::class.java.name, request.intent.component?.className)
        val form = launch<F>(request.intent)
        settle()
        fill(form)
        shadowOf(host).receiveResult(request.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        return form
    }
}
