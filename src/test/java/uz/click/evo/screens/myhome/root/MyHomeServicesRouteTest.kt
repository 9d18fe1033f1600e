/*
 * Opens the home screen for home 7 in ComposeActivity, with fixed JSON for the home list and the
 * services, and checks the services tab through the rendered texts. The local waitFor polls the
 * looper and the layout until a check on the texts holds. The test first waits for the home's
 * title and then clicks the services tab. It then waits for the services, clicks one, and reads
 * the activity that Robolectric recorded as started.
 */
package uz.click.evo.screens.myhome.root

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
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
import uz.myid.android.sdk.R

/** The home screen's services tab shows the services and categories the server sent; a tapped service opens its link. */
@RunWith(RobolectricTestRunner::class)
class MyHomeServicesRouteTest {

    @After
    fun reset() {
        // Drops the static Retrofit so this test's fake answers stay out of later tests.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theServicesTabShowsTheServerServices() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // Two entries are sent. Elektr is a plain service whose link carries another address in
        // its url parameter. Kommunal is a category with a subtitle.
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "myhome.v2.list" to """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":null,
                "street":null,"building_number":null,"apartment_number":null,"is_main":true,"image":null,
                "image_id":null,"is_owner":true}]""",
            "myhome.v2.services.get" to """[{"id":3,"title":"Elektr","subtitle":null,"size":1,"link":"https://my.wallet.example/app/lightBrowser?url=https://pay.example/elektr",
                "image":"","is_category":false},
                {"id":4,"title":"Kommunal","subtitle":"Gaz, suv","size":3,"link":"clickuz://category/4","image":"",
                "is_category":true}]"""))
        // The home screen as the payment push opens it (MainRouterActivity): ComposeActivity at the root.
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeRootNavRoute(7))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        fun waitFor(done: (List<String>) -> Boolean): List<String> {
            var texts = emptyList<String>()
            // Up to 100 rounds, each of 50 ms of looper time and 20 ms of sleep. On timeout the
            // last texts are returned, and the caller's assert reports them.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity)
                // The pager's page and the grid's rows compose on a draw's measure.
                StartHost.measureCompose(activity.window.decorView)
                shadowOf(Looper.getMainLooper()).idle()
                texts = StartHost.texts(activity)
                if (done(texts)) break
                Thread.sleep(20)
            }
            return texts
        }
        // The home's title shows once the list answer is loaded, so the bottom bar is clicked only
        // after this point; the result of this wait is not asserted.
        waitFor { "Dacha" in it }
        // The bottom bar's services tab.
        assertTrue(click(activity.window.decorView, activity.getString(R.string.tab_service)))
        val texts = waitFor { "Elektr" in it && "Kommunal" in it }
        assertTrue(texts.toString(), "Elektr" in texts && "Kommunal" in texts && "Gaz, suv" in texts)
        // The category label is expected because Kommunal is sent with is_category true.
        assertTrue(texts.toString(), activity.getString(R.string.my_home_services_tab_category) in texts)
        // A tapped service opens its link (not its title).
        assertTrue(click(activity.window.decorView, "Elektr"))
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // with nextStartedActivity.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The started intent's data must be the url parameter of Elektr's link, not the whole
        // link.
        assertEquals("https://pay.example/elektr", shadowOf(activity).nextStartedActivity?.dataString)
    }
}
