package uz.myid.android.sdk

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import java.util.Collections
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.screens.pinentry.PinEntryNavRoute
import uz.click.evo.screens.reports.list.ReportListNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.compose.root.RootNavHost

/** The reports tab: a tapped payment opens its details sheet with what the server tells of it. */
@RunWith(RobolectricTestRunner::class)
class ReportDetailBottomSheetTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTappedPaymentShowsItsDetailsFromTheServer() {
        val now = System.currentTimeMillis()
        val list = """[{"id":"p1","payment_id":501,"utrnno":"U501","payment_status":2,"amount":15000,
            "service_name":"Beeline","datetime":$now,"short_desc":"Top-up","currency":"UZS"}]"""
        val details = """[{"payment_id":501,"amount":15000,"comission_amount":0,"payment_status":2,
            "service_name":"Beeline","datetime":$now,"short_desc":"Mobile top-up 90 111 22 33","currency":"UZS",
            "card_num":"8600 **** 1234","data":[{"key":"Phone","value":"+998901112233"}]}]"""
        // The list and the details share get.synced.history; the details' request names the payment.
        val sent = Collections.synchronizedList(mutableListOf<String>())
        AppServiceGenerator.retrofit = null
        AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
        AppServiceGenerator.retrofit = AppServiceGenerator.getRetrofitInstance().newBuilder().client(
            OkHttpClient.Builder().addInterceptor { chain ->
                val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
                val answer = when {
                    chain.request().url.pathSegments.last() != "get.synced.history" -> "[]"
                    body.contains("\"utrnno\"") -> details.also { sent += body }
                    else -> list
                }
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }.build()
        ).build()

        // The reports tab as RootTabsTest opens it, in the app's ComposeActivity.
        val intent = Intent(StartHost.application(), ComposeActivity::class.java).putExtra("start_destination", PinEntryNavRoute())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        activity.setContent { AppThemeUI { RootNavHost(rememberNavController(), rememberNavController(), ReportListNavRoute, {}, {}) } }
        idleUntil { StartHost.layOut(activity); click(nodes(activity.window.decorView)) { it.config.getOrNull(SemanticsProperties.TestTag) == "report_list_item" } }

        var texts = emptyList<String>()
        idleUntil {
            val sheet = ShadowDialog.getLatestDialog()?.window?.decorView ?: return@idleUntil false
            StartHost.layOut(activity)
            sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.AT_MOST))
            sheet.layout(0, 0, 1080, sheet.measuredHeight)
            texts = nodes(sheet).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            "+998901112233" in texts
        }
        assertTrue(texts.toString(), "Mobile top-up 90 111 22 33" in texts && "Beeline" in texts && "501" in texts && "+998901112233" in texts)
        assertTrue(sent.toString(), sent.single().contains("\"payment_id\":501") && sent.single().contains("\"utrnno\":\"U501\""))
    }

    private fun click(nodes: List<SemanticsNode>, which: (SemanticsNode) -> Boolean): Boolean {
        val node = nodes.firstOrNull { SemanticsActions.OnClick in it.config && which(it) } ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
