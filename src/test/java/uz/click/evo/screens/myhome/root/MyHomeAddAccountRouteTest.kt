/*
 * Opens home 7's root screen with its home list and one account canned, taps add account, and
 * checks that ServiceActivity is started with the home's id. The loop pumps the main looper and
 * lays the activity out until the account and the add-account text both show. The click then goes
 * through StartHost.click on the window's view tree.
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
import uz.click.evo.ui.services.ServiceActivity
import uz.myid.android.sdk.R

/** The home page's add account opens the services for that home. */
@RunWith(RobolectricTestRunner::class)
class MyHomeAddAccountRouteTest {

    @After
    fun reset() {
        // Cleared so the next test installs its own answers.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun addAccountOpensTheServicesForTheHome() {
        // Drops any held database before init, so this test starts with its own.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "myhome.v2.list" to """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":null,
                "street":null,"building_number":null,"apartment_number":null,"is_main":true,"image":null,
                "image_id":null,"is_owner":true}]""",
            "myhome.v2.account.list" to """[{"account":"1234567","balance":null,"card_types":[],"home_id":7,"id":31,
                "logo":null,"maintenance":false,"service_id":5,"title":"Hududgaz"}]"""))
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeRootNavRoute(7))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        val addAccount = activity.getString(R.string.uz_click_sdk_txt_add_account)
        var texts = emptyList<String>()
        // Runs up to 100 rounds, about 2 s of real sleep, and ends early once both texts are
        // there. On timeout, the click below fails with the texts seen as its message.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartHost.texts(activity)
            if ("Hududgaz" in texts && addAccount in texts) break
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), click(activity.window.decorView, addAccount))
        // 200 ms of looper time lets the click's start of the next activity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // Robolectric records started activities instead of launching them, so the next one is
        // read off the activity's shadow.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ServiceActivity::class.java.name, started?.component?.className)
        // A default of -1 tells a missing extra apart from home 7.
        assertEquals(7L, started.getLongExtra("myHome", -1L))
    }
}
