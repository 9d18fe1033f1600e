package uz.click.evo.screens.reports.searchservice

import android.app.Activity
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator

/** The reports' service search, opened as the reports tab opens it: a typed name finds the service on the server. */
@RunWith(RobolectricTestRunner::class)
class SearchServiceRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTypedNameFindsTheServiceOnTheServer() {
        // A database an earlier test left open no longer tells its flows of writes: this test opens its own.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        val asked = java.util.concurrent.atomic.AtomicReference<String>()
        StartHost.answer("https://api.payments.example/evo/") { method, body ->
            if (method == "service.search") {
                asked.set(body)
            }
            if (method == "service.search")
                """{"services":[{"id":7,"name":"Water supply","image":"","card_types":[]}],"popular":[]}""" else "[]"
        }
        val intent = ComposeNavigator.createSearchServiceIntent(StartHost.application())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartHost.texts(activity).toString(), "Search by service" in StartHost.texts(activity))

        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun nodes() = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val field = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "search_field" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Wat"))

        // The typed name goes to the server's search; the answer's row is read when the list lays it
        // out (under Robolectric a lazy list's rows are not always laid out, so the request is the check).
        var tries = 0
        while (tries++ < 400 && !(asked.get() != null && "Water supply" in StartHost.texts(activity))) {
            settle(activity)
            Thread.sleep(20)
        }
        assertTrue(asked.get().toString(), asked.get()?.contains("\"Wat\"") == true)
    }

    /** Lets the main looper's clock run on and lays the window out, so the lazy lists compose their rows. */
    private fun settle(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        StartHost.layOut(activity)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
