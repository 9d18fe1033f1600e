package uz.click.evo.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.StartHost
import uz.click.evo.StartHost.click
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.screens.webpart.intro.WelcomeWebPartNavRoute
import uz.click.evo.ui.compose.ComposeActivity

/**
 * Opens the web part as the mini app's welcome does and its menu's rows, for the web part's tests; taps and
 * waits as those tests do.
 */
internal object WebPartMenuHost {

    /** The activities the web part's tests opened, destroyed after each test by [closeAll]. */
    private val opened = mutableListOf<ActivityController<*>>()

    /** [controller], to be destroyed by [closeAll]. */
    fun <T : android.app.Activity> track(controller: ActivityController<T>): ActivityController<T> =
        controller.also { opened += it }

    /**
     * Destroys the activities opened since the last call, newest first, and runs what that posts. The web part's
     * ToastHost dismisses its toast after delay(2000), which counts real time on kotlinx's DefaultExecutor; left
     * composed, it wakes during a later test and posts to Compose's AndroidUiDispatcher, which is shared by the
     * main thread across tests. When that post lands after a test's last idle, Robolectric's reset drops it and
     * the dispatcher never posts again, so no later test in the JVM recomposes. Destroying disposes the
     * compositions, which cancels the delay.
     */
    fun closeAll() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The welcome's accept opens the web part of mini app m1 (its details from menu.detail); [sent] gets each call,
     * [more] answers further methods.
     */
    fun openWebPart(sent: MutableList<String>, more: Map<String, String> = emptyMap()): WebPartActivity {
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
            "webview.whitelist" to """["https://shop\\.example/.*"]""") + more
        StartHost.answer("https://api.payments.example/evo/", answers, sent)
        val deeplink = "https://my.wallet.example/app/webView?mid=m1&url=" + Uri.encode("https://shop.example/catalog")
        val welcome = track(Robolectric.buildActivity(ComposeActivity::class.java,
            Intent(app, ComposeActivity::class.java).putExtra("start_destination", WelcomeWebPartNavRoute(deeplink, false)))).setup().get()
        val accept = welcome.getString(R.string.myid_accept_and_continue)
        waitFor { accept in StartHost.texts(welcome) }
        assertTrue(StartHost.texts(welcome).toString(), click(welcome.window.decorView, accept))
        var opened: Intent? = null
        waitFor { opened = shadowOf(welcome).nextStartedActivity; opened != null }
        return track(Robolectric.buildActivity(WebPartActivity::class.java, opened)).setup().get()
    }

    /** Taps the web part's menu button and the popup's row titled [title]. */
    fun openMenuItem(activity: WebPartActivity, title: String) {
        StartHost.tap(activity, activity.findViewById(R.id.menuButton))
        shadowOf(Looper.getMainLooper()).idle()
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getMethod("getWindowViews").invoke(global.getMethod("getInstance").invoke(null)) as List<View>
        val list = windows.firstNotNullOf { findList(it) }
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).title == title }
        list.performItemClick(null, row, list.adapter.getItemId(row))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun findList(view: View): ListView? {
        if (view is ListView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    fun clickables(view: View) = nodes(view).filter { SemanticsActions.OnClick in it.config }

    /** The merged Compose semantics nodes under [view]. */
    fun nodes(view: View): List<androidx.compose.ui.semantics.SemanticsNode> {
        val out = mutableListOf<androidx.compose.ui.semantics.SemanticsNode>()
        if (view is RootForTest) out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += nodes(view.getChildAt(i))
        return out
    }

    fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
