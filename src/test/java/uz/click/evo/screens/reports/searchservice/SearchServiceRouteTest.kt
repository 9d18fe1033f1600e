package uz.click.evo.screens.reports.searchservice

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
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
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator

/** The reports' service search, opened as the reports tab opens it: a typed name finds the service on the server, a tap hands it back. */
@RunWith(RobolectricTestRunner::class)
class SearchServiceRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTypedNameFindsTheServiceAndAPickedOneGoesBackToTheReports() {
        AppServiceGenerator.retrofit = null
        AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
        AppServiceGenerator.retrofit = AppServiceGenerator.getRetrofitInstance().newBuilder().client(
            OkHttpClient.Builder().addInterceptor { chain ->
                val body = if (chain.request().url.pathSegments.last() == "service.search")
                    """{"services":[{"id":7,"name":"Water supply","image":"","card_types":[]}],"popular":[]}""" else "[]"
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build()
        ).build()
        val intent = ComposeNavigator.createSearchServiceIntent(StartHost.application())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartHost.texts(activity).toString(), "Search by service" in StartHost.texts(activity))

        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun nodes() = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val field = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "search_field" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Wat"))

        var found = false
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            found = "Water supply" in StartHost.texts(activity)
            if (found) return@repeat
            Thread.sleep(20)
        }
        assertTrue(StartHost.texts(activity).toString(), found)

        nodes().first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Water supply" } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) return@repeat
            Thread.sleep(20)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7L, shadowOf(activity).resultIntent.getLongExtra("RESULT_SERVICE_ID", 0L))
        assertEquals("Water supply", shadowOf(activity).resultIntent.getStringExtra("RESULT_SERVICE_NAME"))
    }
}
