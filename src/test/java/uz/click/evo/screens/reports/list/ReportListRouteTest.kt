package uz.click.evo.screens.reports.list

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.screens.pinentry.PinEntryNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.compose.root.RootNavHost
import uz.myid.android.sdk.AppThemeUI

/** The root's reports tab (ReportListNavRoute, as the bottom bar opens it): the server's payments are listed. */
@RunWith(RobolectricTestRunner::class)
class ReportListRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theReportsTabListsTheServersPayments() {
        val sent = Collections.synchronizedList(mutableListOf<String>())
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, _ ->
            if (method == "get.synced.history")
                """[{"id":"p-1","payment_id":901,"payment_status":2,"amount":15000,"service_name":"Home internet",
                    "datetime":${System.currentTimeMillis()},"account_id":42}]"""
            else null
        }
        val intent = Intent(StartHost.application(), ComposeActivity::class.java).putExtra("start_destination", PinEntryNavRoute())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        activity.setContent {
            AppThemeUI { RootNavHost(rememberNavController(), rememberNavController(), ReportListNavRoute, {}, {}) }
        }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(activity)
            if ("Home internet" in StartHost.texts(activity)) return@repeat
            Thread.sleep(20)
        }
        assertTrue(sent.toString() + StartHost.texts(activity), sent.any { it.startsWith("get.synced.history") })
        assertTrue(StartHost.texts(activity).toString(), "Home internet" in StartHost.texts(activity))
    }
}
