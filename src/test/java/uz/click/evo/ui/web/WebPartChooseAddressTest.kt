/*
 * A page's chooseAddress request is driven through the web part's ClickSDKAndroid bridge. The test
 * catches the activity the request starts for a result and hands a picked address back as that
 * result. It then decodes the answer the page receives from the web view's last evaluated script.
 * WebPartMenuHost opens the web part and polls the main looper, and reset undoes the static state
 * that opening sets.
 */
package uz.click.evo.ui.web

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.web.WebPartMenuHost.closeAll
import uz.click.evo.ui.web.WebPartMenuHost.openWebPart
import uz.click.evo.ui.web.WebPartMenuHost.waitFor
import uz.myid.android.sdk.DeliveryAddress
import uz.myid.android.sdk.WebBridge

/**
 * A page's "chooseAddress" request opens the address picker (ComposeActivity) for a result; the address
 * the picker hands back reaches the page as the request's answer.
 */
@RunWith(RobolectricTestRunner::class)
class WebPartChooseAddressTest {

    @After
    fun reset() {
        // Destroying the opened activities comes first, because per closeAll it disposes their
        // compositions before the statics below are cleared.
        closeAll()
        // openWebPart filled these statics through StartHost.answer and LocalDatabase.init, so
        // clearing them makes the next test build its own.
        AppServiceGenerator.retrofit = null
        LocalDatabase.database = null
    }

    @Test
    fun thePagesChooseAddressGetsThePickedAddress() {
        val activity = openWebPart(mutableListOf())
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The bridge is looked up only once the web view has loaded a URL.
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        val bridge = shadowOf(webView).getJavascriptInterface("ClickSDKAndroid") as WebBridge
        bridge.postMessage("""{"id":"9","method":"chooseAddress","params":{}}""")
        var started: ShadowActivity.IntentForResult? = null
        // The lambda stores the intent it finds. waitFor gives up silently after 500 rounds, so if
        // nothing started, `started` stays null and the `!!` below fails the test.
        waitFor { started = shadowOf(activity).nextStartedActivityForResult; started != null }
        assertEquals(ComposeActivity::class.java.name, started!!.intent.component!!.className)

        val picked = DeliveryAddress(id = "a2", name = "Work", city = "Tashkent", street = "Amir Temur", house = "5")
        // The result intent carries the picked address under the key
        // choose_address_result_address, as a real picker's RESULT_OK would.
        shadowOf(activity).receiveResult(started!!.intent, Activity.RESULT_OK,
            Intent().putExtra("choose_address_result_address", picked))
        waitFor { shadowOf(webView).lastEvaluatedJavascript?.contains("__onNativeMessage") == true }
        val call = shadowOf(webView).lastEvaluatedJavascript
        // The call has the form __onNativeMessage("<escaped json>"). For example,
        // __onNativeMessage("{\"id\":\"9\"}") yields the JS string literal, which nextValue turns
        // into the String {"id":"9"}, and that String is then parsed as an object.
        val answer = JSONObject(JSONTokener(call.substringAfter("__onNativeMessage(").removeSuffix(")")).nextValue() as String)
        assertEquals("9", answer.getString("id"))
        assertTrue(answer.toString(), answer.getBoolean("ok"))
        val address = answer.getJSONObject("result")
        assertEquals("a2", address.getString("id"))
        assertEquals("Work", address.getString("name"))
        assertEquals("Amir Temur", address.getString("street"))
    }
}
