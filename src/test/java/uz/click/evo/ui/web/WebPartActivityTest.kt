package uz.click.evo.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ListView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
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
import uz.click.evo.ui.web.actions.WebPartRatingFragment
import uz.myid.android.sdk.WebBridge

/**
 * A mini app opened from its welcome (the route the /app/webView link opens): the web part loads the page the
 * link names once the server's URL list allows it, the page's bridge answers its showToast, and the
 * page's close command closes the web part and unpins the mini app the link pinned.
 */
@RunWith(RobolectricTestRunner::class)
class WebPartActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        LocalDatabase.database = null
    }

    @Test
    fun theMiniAppsPageLoadsAndItsBridgeAnswers() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        LocalDatabase.database = null
        LocalDatabase.init(app)
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy") as SettingsStorageLegacy
        settings.userRegistered = true
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "menu.detail" to """{"title":"Go Shop","description":"Shopping","merchant_buisness_name":"Go LLC",
                "offer_url":"https://shop.example/offer.pdf","offer":{"offer_exist":true,"is_accepted":false}}""",
            "menu.offer.accept" to """{"success":true}""",
            "webview.whitelist" to """["https://shop\\.example/.*"]"""))
        val deeplink = "https://my.wallet.example/app/webView?mid=m1&pinned=1&url=" + Uri.encode("https://shop.example/catalog")
        val welcome = Robolectric.buildActivity(ComposeActivity::class.java,
            Intent(app, ComposeActivity::class.java).putExtra("start_destination", WelcomeWebPartNavRoute(deeplink, false))).setup().get()
        val accept = welcome.getString(R.string.myid_accept_and_continue)
        waitFor { accept in StartHost.texts(welcome) }
        assertTrue(StartHost.texts(welcome).toString(), click(welcome.window.decorView, accept))
        var opened: Intent? = null
        waitFor { opened = shadowOf(welcome).nextStartedActivity; opened != null }
        assertEquals(WebPartActivity::class.java.name, opened!!.component!!.className)

        val activity = Robolectric.buildActivity(WebPartActivity::class.java, opened).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://shop.example/catalog", shadowOf(webView).lastLoadedUrl)
        assertEquals("Click_SuperApp", shadowOf(webView).lastAdditionalHttpHeaders["User-Agent"])
        val pins = StartHost.property(StartHost.application(), "serviceDataStorageLegacy") as ServiceDataStorageLegacy
        assertEquals(deeplink, pins.pinnedWebViewServiceUrl)

        val bridge = shadowOf(webView).getJavascriptInterface("ClickSDKAndroid") as WebBridge
        bridge.postMessage("""{"id":"7","method":"showToast","params":{"message":"Added to cart","duration":"short"}}""")
        waitFor { shadowOf(webView).lastEvaluatedJavascript?.contains("__onNativeMessage") == true }
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast())
        val answer = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(answer, "\"id\":\"7\"" in answer && "\"ok\":true" in answer)

        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("clickup://actions/close_screen"))
        assertTrue(activity.isFinishing)
        assertEquals("", pins.pinnedWebViewServiceUrl)
    }

    @Test
    fun theMenusAboutShowsTheMiniAppsDetails() {
        val activity = openWebPart(mutableListOf())
        openMenuItem(activity, activity.getString(R.string.about))
        val offer = activity.getString(R.string.public_offer)
        waitFor { offer in StartHost.texts(activity) }
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), "Go Shop" in texts && "Shopping for every day" in texts && offer in texts)
    }

    @Test
    fun theMenusRatingSendsTheRating() {
        val sent = mutableListOf<String>()
        val activity = openWebPart(sent)
        openMenuItem(activity, activity.getString(R.string.rating))
        val submit = activity.getString(R.string.rating_submit_button)
        waitFor { submit in StartHost.texts(activity) }
        // The five stars are the form's only clickable nodes without a text or a text field.
        val form = activity.supportFragmentManager.findFragmentByTag(WebPartRatingFragment::class.java.name)!!.requireView()
        val stars = clickables(form).filter { node ->
            SemanticsProperties.Text !in node.config && SemanticsActions.SetText !in node.config
        }
        stars.last().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(click(activity.window.decorView, submit))
        val thanks = activity.getString(R.string.rating_thanks_title)
        waitFor { thanks in StartHost.texts(activity) }
        val rated = sent.single { it.startsWith("miniapp.rating.set ") }
        assertTrue(rated, "\"miniapp_id\":\"m1\"" in rated && "\"rating\":5" in rated)
        assertTrue(StartHost.texts(activity).toString(), thanks in StartHost.texts(activity))
    }

    /** The welcome's accept opens the web part of mini app m1 (its details from menu.detail); [sent] gets each call. */
    private fun openWebPart(sent: MutableList<String>): WebPartActivity {
        val app = ApplicationProvider.getApplicationContext<Context>()
        LocalDatabase.database = null
        LocalDatabase.init(app)
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy") as SettingsStorageLegacy
        settings.userRegistered = true
        val answers = mapOf(
            "menu.detail" to """{"title":"Go Shop","description":"Shopping for every day","merchant_buisness_name":"Go LLC",
                "merchant_phone":"998901234567","offer_url":"https://shop.example/offer.pdf",
                "offer":{"offer_exist":true,"is_accepted":false}}""",
            "menu.offer.accept" to """{"success":true}""",
            "miniapp.rating.get" to """{"rating":4.5,"rating_count":12}""",
            "webview.whitelist" to """["https://shop\\.example/.*"]""")
        AppServiceGenerator.retrofit = null
        AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
        AppServiceGenerator.retrofit = AppServiceGenerator.getRetrofitInstance().newBuilder().client(
            OkHttpClient.Builder().addInterceptor { chain ->
                val method = chain.request().url.pathSegments.last()
                val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
                synchronized(sent) { sent += "$method $body" }
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body((answers[method] ?: "[]").toResponseBody("application/json".toMediaType())).build()
            }.build()
        ).build()
        val deeplink = "https://my.wallet.example/app/webView?mid=m1&url=" + Uri.encode("https://shop.example/catalog")
        val welcome = Robolectric.buildActivity(ComposeActivity::class.java,
            Intent(app, ComposeActivity::class.java).putExtra("start_destination", WelcomeWebPartNavRoute(deeplink, false))).setup().get()
        val accept = welcome.getString(R.string.myid_accept_and_continue)
        waitFor { accept in StartHost.texts(welcome) }
        assertTrue(StartHost.texts(welcome).toString(), click(welcome.window.decorView, accept))
        var opened: Intent? = null
        waitFor { opened = shadowOf(welcome).nextStartedActivity; opened != null }
        return Robolectric.buildActivity(WebPartActivity::class.java, opened).setup().get()
    }

    /** Taps the web part's menu button and the popup's row titled [title]. */
    private fun openMenuItem(activity: WebPartActivity, title: String) {
        activity.findViewById<View>(R.id.menuButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getMethod("getWindowViews").invoke(global.getMethod("getInstance").invoke(null)) as List<View>
        val list = windows.firstNotNullOf { findList(it) }
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).title == title }
        list.performItemClick(null, row, list.adapter.getItemId(row))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findList(view: View): ListView? {
        if (view is ListView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun clickables(view: View): List<androidx.compose.ui.semantics.SemanticsNode> {
        val out = mutableListOf<androidx.compose.ui.semantics.SemanticsNode>()
        if (view is RootForTest) out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { SemanticsActions.OnClick in it.config }
        if (view is ViewGroup) for (i in 0 until view.childCount) out += clickables(view.getChildAt(i))
        return out
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Clicks the first clickable Compose node showing [text]. */
    private fun click(view: View, text: String): Boolean {
        if (view is RootForTest) {
            val node = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            }
            if (node != null) {
                node.config[SemanticsActions.OnClick].action!!.invoke()
                shadowOf(Looper.getMainLooper()).idle()
                return true
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
        return false
    }
}
