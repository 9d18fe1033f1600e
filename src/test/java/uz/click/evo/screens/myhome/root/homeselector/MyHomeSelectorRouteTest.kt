/*
 * Builds the home selector intent with the app's navigator and opens it in ComposeActivity with a
 * list of two homes served. It polls the looper and the layout for up to 100 rounds until the
 * first home's title shows. It then checks that both homes and the selector's title are among the
 * rendered texts. reset drops the static Retrofit after the test.
 */
package uz.click.evo.screens.myhome.root.homeselector

import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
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
import uz.myid.android.sdk.R

/** The home selector opens as the my-home deep link opens it and lists the homes the server gives. */
@RunWith(RobolectricTestRunner::class)
class MyHomeSelectorRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theSelectorListsTheHomesWhenThereAreMoreThanTheFlagOpensDirectly() {
        // A database of this test's own files: the one a former test opened no longer tells its flows of writes.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // Two homes are sent. Home 7 is the main home and is owned; home 8 is neither, so the list
        // has more than one entry to show.
        StartHost.answer("https://api.service.example/evo/", mapOf("myhome.v2.list" to
            """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":"Yunusobod",
                "street":"Amir Temur","building_number":"12","apartment_number":null,"is_main":true,
                "image":null,"image_id":null,"is_owner":true},
                {"id":8,"title":"Uy","is_auto_created":false,"cadastre":null,"district":null,"street":null,
                "building_number":null,"apartment_number":null,"is_main":false,"image":null,"image_id":null,
                "is_owner":false}]"""))
        // The navigator's own intent is used, so the start destination it sets is the one under
        // test.
        val intent = ComposeNavigator.createMyHomeSelectorIntent(ApplicationProvider.getApplicationContext(), null)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // Stops as soon as Dacha shows. The second home and the title are checked afterwards, on
        // those same texts.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartHost.texts(activity)
            if ("Dacha" in texts) break
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), "Dacha" in texts)
        assertTrue(texts.toString(), "Uy" in texts)
        assertTrue(texts.toString(), activity.getString(R.string.home_selector_title) in texts)
    }
}
