package uz.click.evo.screens.myhome.paymentselector

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.StartHost.click
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R

/** The payment's home selector opens as MyHomeContract opens it and lists the homes the server gives. */
@RunWith(RobolectricTestRunner::class)
class PaymentHomeSelectorRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theSelectorListsTheUsersHomes() {
        // A database of this test's own files: the one a former test opened no longer tells its flows of writes.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        StartHost.answer("https://api.service.example/evo/", mapOf("myhome.v2.list" to
            """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":"Yunusobod",
                "street":"Amir Temur","building_number":"12","apartment_number":null,"is_main":true,
                "image":null,"image_id":null,"is_owner":true}]"""))
        val intent = ComposeNavigator.createPaymentHomeSelectorIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        val selectText = activity.getString(R.string.label_select)
        var texts = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartHost.texts(activity)
            if (selectText in texts) break
            Thread.sleep(20)
        }
        // The select button stands under the list only once the homes are loaded and not empty.
        assertTrue(texts.toString(), selectText in texts)
    }

    /** A home picked there (its row, then select) goes back to the payment with its id and name. */
    @Test
    fun aPickedHomeGoesBackToThePayment() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        StartHost.answer("https://api.service.example/evo/", mapOf("myhome.v2.list" to
            """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":"Yunusobod",
                "street":"Amir Temur","building_number":"12","apartment_number":null,"is_main":true,
                "image":null,"image_id":null,"is_owner":true}]"""))
        val intent = ComposeNavigator.createPaymentHomeSelectorIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        fun waitFor(what: () -> Boolean) {
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                measure(StartHost.layOut(activity))
                shadowOf(Looper.getMainLooper()).idle()
                if (what()) return
                Thread.sleep(20)
            }
        }
        waitFor { "Dacha" in StartHost.texts(activity) }
        assertTrue(click(activity.window.decorView, "Dacha"))
        waitFor { click(activity.window.decorView, activity.getString(R.string.label_select)) && activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        assertTrue(activity.isFinishing)
        assertEquals(7L, result.getLongExtra("MY_HOME_ID", 0))
        assertEquals("Dacha", result.getStringExtra("MY_HOME_NAME"))
    }

    /** Measures the Compose views: the rows are composed when the list is measured, which Robolectric does not redo at the same size. */
    private fun measure(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) measure(view.getChildAt(i))
    }
}
