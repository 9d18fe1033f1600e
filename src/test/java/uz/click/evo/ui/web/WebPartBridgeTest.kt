package uz.click.evo.ui.web

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.web.WebPartMenuHost.closeAll
import uz.click.evo.ui.web.WebPartMenuHost.openWebPart
import uz.click.evo.ui.web.WebPartMenuHost.waitFor
import uz.myid.android.sdk.WebBridge

/**
 * A mini app's page asks the web part's bridge (ClickSDKAndroid): init answers the SDK's capabilities,
 * getLocation the device's location, and pay opens the pay sheet, whose service check goes back to the page and
 * which reloads the cards to pay with.
 */
@RunWith(RobolectricTestRunner::class)
class WebPartBridgeTest {

    @After
    fun reset() {
        closeAll()
        AppServiceGenerator.retrofit = null
        LocalDatabase.database = null
    }

    /** Posts [request] to the loaded page's bridge and returns the next answer the page gets. */
    private fun ask(activity: WebPartActivity, request: String): String {
        val webView = activity.findViewById<WebView>(R.id.webView)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        (shadowOf(webView).getJavascriptInterface("ClickSDKAndroid") as WebBridge).postMessage(request)
        runUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("__onNativeMessage") == true }
        return shadowOf(webView).lastEvaluatedJavascript ?: ""
    }

    /**
     * Runs the main looper's tasks one at a time, its clock moving to each, until [done] or ten seconds pass: the
     * pay sheet's content posts tasks without end, so the looper never idles while it shows.
     */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).runOneTask()
    }

    /** A native message's JSON (WebPartActivity.postNativeMessage quotes it as a JS string). */
    private fun message(call: String) =
        JSONObject(JSONTokener(call.substringAfter("__onNativeMessage(").removeSuffix(")")).nextValue() as String)

    @Test
    fun thePagesInitGetsTheSdksCapabilities() {
        val answer = ask(openWebPart(mutableListOf()), """{"id":"1","method":"init","params":{"requestedPermissions":[]}}""")
        assertTrue(answer, listOf("\"id\":\"1\"", "\"ok\":true", "\"platform\":\"android\"", "\"capabilities\":{\"getLocation\":").all { it in answer })
    }

    @Test
    fun thePagesGetLocationGetsTheDevicesLocation() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setLocationEnabled(true)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 41.311
            longitude = 69.279
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val answer = message(ask(openWebPart(mutableListOf()), """{"id":"2","method":"getLocation","params":{"accuracy":"high"}}"""))
        assertTrue(answer.toString(), answer.getBoolean("ok"))
        assertEquals(41.311, answer.getJSONObject("result").getDouble("lat"), 1e-9)
        assertEquals(69.279, answer.getJSONObject("result").getDouble("long"), 1e-9)
    }

    @Test
    fun aSecondGetLocationThatAsksForThePermissionIsAnsweredAfterTheFirstOnesFix() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setLocationEnabled(true)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = openWebPart(mutableListOf())
        val webView = activity.findViewById<WebView>(R.id.webView)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        val bridge = shadowOf(webView).getJavascriptInterface("ClickSDKAndroid") as WebBridge
        // The first request waits for a fix; the second, with the permission gone, asks for it.
        bridge.postMessage("""{"id":"3","method":"getLocation","params":{"accuracy":"high"}}""")
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        bridge.postMessage("""{"id":"4","method":"getLocation","params":{"accuracy":"high"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 41.311
            longitude = 69.279
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        runUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("\\\"id\\\":\\\"3\\\"") == true }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val asked = shadowOf(activity).lastRequestedPermission
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        runUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("\\\"id\\\":\\\"4\\\"") == true }
        val answer = message(shadowOf(webView).lastEvaluatedJavascript ?: "")
        assertEquals("4", answer.getString("id"))
        assertTrue(answer.toString(), answer.getBoolean("ok"))
    }

    @Test
    fun thePagesPayOpensThePaySheetAndItsCheckGoesBack() {
        val sent = CopyOnWriteArrayList<String>()
        val activity = openWebPart(sent, mapOf("miniapp.is-valid-service-id" to """{"is_valid":true}"""))
        val answer = message(ask(activity,
            """{"id":"3","method":"pay","params":{"service_id":"77","amount":"12500.00","transaction_param":"order-5"}}"""))
        assertTrue(sent.toString(), sent.any { it.startsWith("miniapp.is-valid-service-id") && "77" in it && "m1" in it })
        assertEquals("3", answer.getString("id"))
        assertTrue(answer.toString(), answer.getBoolean("ok"))
        val confirm = activity.getString(R.string.pay_confirm)
        runUntil { confirm in StartHost.dialogTexts() }
        assertTrue(StartHost.dialogTexts().toString(), confirm in StartHost.dialogTexts())
    }

    /** With no stored cards, the pay sheet reloads them after its check and pays with the server's card. */
    @Test
    fun thePaySheetReloadsTheServersCardAndPaysWithIt() {
        val sent = CopyOnWriteArrayList<String>()
        val activity = openWebPart(sent, mapOf("miniapp.is-valid-service-id" to """{"is_valid":true}""",
            "get.cards" to """[{"id":9,"card_name":"Salary","card_number":"8600 **** 1234","card_status":1,"currency_code":"UZS"}]""",
            "get.balance" to """[{"account_id":9,"balance":50000}]"""))
        ask(activity, """{"id":"4","method":"pay","params":{"service_id":"77","amount":"12500.00","transaction_param":"order-6"}}""")
        runUntil { Regex("50\\D?000").containsMatchIn(StartHost.dialogTexts().joinToString()) }
        // A finger's tap on the sheet's Pay button, which stays disabled while the card holds less than the amount.
        StartHost.tap(ShadowDialog.getLatestDialog().window!!.decorView.also { StartHost.measureCompose(it) }, activity.getString(R.string.pay_pay))
        runUntil { sent.any { it.startsWith("payment") } }
        assertTrue(sent.toString(), sent.any { it.startsWith("payment") && "\"account_id\":9" in it })
    }
}
