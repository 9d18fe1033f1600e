/*
 * Robolectric tests for the web part that hosts a mini app. The first test walks the whole path:
 * welcome screen, accept, web part load, JavaScript bridge call, then the close URL and its effect
 * on the pinned link. The second puts a URL pattern straight into the database table and checks
 * that the page loads without asking for webview.whitelist. The third opens the menu's about item.
 * Activities are registered with track so reset can close them, and reset also clears the shared
 * Retrofit client and database.
 */
package uz.click.evo.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.pref.legacy.ServiceDataStorageLegacy
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.screens.webpart.intro.WelcomeWebPartNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.StartHost.click
import uz.click.evo.ui.web.WebPartMenuHost.closeAll
import uz.click.evo.ui.web.WebPartMenuHost.openMenuItem
import uz.click.evo.ui.web.WebPartMenuHost.openWebPart
import uz.click.evo.ui.web.WebPartMenuHost.track
import uz.click.evo.ui.web.WebPartMenuHost.waitFor
import uz.myid.android.sdk.WebBridge
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A mini app opened from its welcome (the route the /app/webView link opens): the web part loads the page the
 * link names once the server's URL list allows it and shows it without the no-internet layer, the page's bridge
 * answers its showToast, and the
 * page's close command closes the web part and unpins the mini app the link pinned. A URL list stored before
 * (ApprovedWebViewUrlDaoImpl's table) opens the page without asking the server.
 */
@RunWith(RobolectricTestRunner::class)
class WebPartActivityTest {

    @After
    fun reset() {
        closeAll()
        AppServiceGenerator.retrofit = null
        // Dropping the database instance means the next test's init builds a fresh one.
        LocalDatabase.database = null
    }

    @Test
    fun theMiniAppsPageLoadsAndItsBridgeAnswers() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        LocalDatabase.database = null
        LocalDatabase.init(app)
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy") as SettingsStorageLegacy
        // The welcome flow runs for a registered user.
        settings.userRegistered = true
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "menu.detail" to """{"title":"Go Shop","description":"Shopping","merchant_buisness_name":"Go LLC",
                "offer_url":"https://shop.example/offer.pdf","offer":{"offer_exist":true,"is_accepted":false}}""",
            "menu.offer.accept" to """{"success":true}""",
            "webview.whitelist" to """["https://shop\\.example/.*"]"""))
        // The target URL is encoded so that its own slashes and colon survive as one query value.
        val deeplink = "https://my.wallet.example/app/webView?mid=m1&pinned=1&url=" + Uri.encode("https://shop.example/catalog")
        val welcome = track(Robolectric.buildActivity(ComposeActivity::class.java,
            Intent(app, ComposeActivity::class.java).putExtra("start_destination", WelcomeWebPartNavRoute(deeplink, false)))).setup().get()
        val accept = welcome.getString(R.string.myid_accept_and_continue)
        waitFor { accept in StartHost.texts(welcome) }
        // click finds the accept text in the window and taps it. The texts shown on failure help
        // explain why it was not found.
        assertTrue(StartHost.texts(welcome).toString(), click(welcome.window.decorView, accept))
        var opened: Intent? = null
        // The welcome screen starts the web part once the offer is accepted.
        waitFor { opened = shadowOf(welcome).nextStartedActivity; opened != null }
        assertEquals(WebPartActivity::class.java.name, opened!!.component!!.className)

        val activity = track(Robolectric.buildActivity(WebPartActivity::class.java, opened)).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The page loads only after the URL list has arrived, so the test waits for the first
        // load.
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://shop.example/catalog", shadowOf(webView).lastLoadedUrl)
        assertEquals("Click_SuperApp", shadowOf(webView).lastAdditionalHttpHeaders["User-Agent"])
        assertTrue(StartHost.texts(activity).toString(), activity.getString(R.string.offline_mode) !in StartHost.texts(activity))
        val pins = StartHost.property(StartHost.application(), "serviceDataStorageLegacy") as ServiceDataStorageLegacy
        // Opening the link pins it, and the whole deep link is stored.
        assertEquals(deeplink, pins.pinnedWebViewServiceUrl)

        val bridge = shadowOf(webView).getJavascriptInterface("ClickSDKAndroid") as WebBridge
        // Posts a showToast call to the bridge, the same way the page would.
        bridge.postMessage("""{"id":"7","method":"showToast","params":{"message":"Added to cart","duration":"short"}}""")
        // The answer is delivered by evaluating JavaScript that contains __onNativeMessage, so the
        // test waits for that call.
        waitFor { shadowOf(webView).lastEvaluatedJavascript?.contains("__onNativeMessage") == true }
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast())
        val answer = shadowOf(webView).lastEvaluatedJavascript
        // The answer echoes request id 7 and reports ok true.
        assertTrue(answer, "\"id\":\"7\"" in answer && "\"ok\":true" in answer)

        // The close URL goes through the web view client, as a page navigation would.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("clickup://actions/close_screen"))
        assertTrue(activity.isFinishing)
        // Closing clears the pinned link and leaves an empty string.
        assertEquals("", pins.pinnedWebViewServiceUrl)
    }

    @Test
    fun aStoredUrlListOpensThePageWithoutTheServer() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // The pattern is written with raw SQL, and the database is closed so the screen reads the
        // row through its own connection.
        LocalDatabase.getInstanceDatabase().openHelper.writableDatabase
            .execSQL("INSERT INTO approved_web_view_urls (urlRegex) VALUES (?)", arrayOf("https://shop\\.example/.*"))
        LocalDatabase.getInstanceDatabase().close()
        val sent = CopyOnWriteArrayList<String>()
        val activity = openWebPart(sent)
        val webView = activity.findViewById<WebView>(R.id.webView)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://shop.example/catalog", shadowOf(webView).lastLoadedUrl)
        // No request starting with webview.whitelist was sent, so the stored pattern was enough to
        // load the page.
        assertTrue(sent.toString(), sent.none { it.startsWith("webview.whitelist") })
    }

    @Test
    fun theMenusAboutShowsTheMiniAppsDetails() {
        val activity = openWebPart(mutableListOf())
        openMenuItem(activity, activity.getString(R.string.about))
        val offer = activity.getString(R.string.public_offer)
        waitFor { offer in StartHost.texts(activity) }
        val texts = StartHost.texts(activity)
        // Checks the title, the description and the public offer label together.
        assertTrue(texts.toString(), "Go Shop" in texts && "Shopping for every day" in texts && offer in texts)
    }

    /**
     * A minimal main-frame GET request with a gesture, carrying only the given URL, for
     * shouldOverrideUrlLoading.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
