/*
 * Opens the home selector with two canned homes, taps one, and checks that the home screen
 * replaces the selector with that home's name, its joined address and its account. waitFor pumps
 * the looper and lays out until its condition on the visible texts holds. It then returns the
 * texts from the last round, which the asserts check.
 */
package uz.click.evo.screens.myhome.root

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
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

/** A home tapped in the home selector opens the home screen, which shows that home's name, address and payments. */
@RunWith(RobolectricTestRunner::class)
class MyHomeRootRouteTest {

    /**
     * Cleared so the next test installs its own answers.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theTappedHomeOpensTheHomeScreenWithItsName() {
        // Drops any held database before init, so this test starts with its own.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        StartHost.answer("https://api.service.example/evo/", mapOf("myhome.v2.list" to
            """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":"Yunusobod",
                "street":"Amir Temur","building_number":"12","apartment_number":null,"is_main":true,
                "image":null,"image_id":null,"is_owner":true},
                {"id":8,"title":"Uy","is_auto_created":false,"cadastre":null,"district":null,"street":null,
                "building_number":null,"apartment_number":null,"is_main":false,"image":null,"image_id":null,
                "is_owner":false}]""",
            "myhome.v2.account.list" to """[{"account":"1234567","balance":null,"card_types":[],"home_id":7,"id":31,
                "logo":null,"maintenance":false,"service_id":5,"title":"Hududgaz"}]"""))
        val intent = ComposeNavigator.createMyHomeSelectorIntent(ApplicationProvider.getApplicationContext(), null)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        val selectorTitle = activity.getString(R.string.home_selector_title)
        // Runs up to 100 rounds of 50 ms looper time and 20 ms sleep. It returns the last round's
        // texts whether or not done was met, so callers assert on them.
        fun waitFor(done: (List<String>) -> Boolean): List<String> {
            var texts = emptyList<String>()
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity)
                shadowOf(Looper.getMainLooper()).idle()
                texts = StartHost.texts(activity)
                if (done(texts)) break
                Thread.sleep(20)
            }
            return texts
        }
        // Both homes must show before the tap, so the list has loaded.
        waitFor { "Dacha" in it && "Uy" in it }
        assertTrue(click(activity.window.decorView, "Dacha"))
        // Once the selector title is gone and the account shows, the home screen has replaced the
        // selector and loaded home 7's accounts.
        val texts = waitFor { selectorTitle !in it && "Dacha" in it && "Hududgaz" in it }
        assertFalse(texts.toString(), selectorTitle in texts)
        assertTrue(texts.toString(), "Dacha" in texts)
        // The address joins district, street and building number with ", " in that order. The null
        // apartment number adds no part.
        assertTrue(texts.toString(), "Yunusobod, Amir Temur, 12" in texts)
        // The home's payments list: its account, by name and number.
        assertTrue(texts.toString(), "Hududgaz" in texts && "1234567" in texts)
    }
}
