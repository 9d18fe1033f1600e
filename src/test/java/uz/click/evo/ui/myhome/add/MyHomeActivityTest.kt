/*
 * Opens the homes list the way the wrapper does. The wrapper at once starts MyHomeActivity, and
 * the test builds that activity from the very intent the wrapper started. The fake myhome.v2.list
 * answer holds two homes, the second without district, street or building number. The list must
 * show both titles.
 */
package uz.click.evo.ui.myhome.add

import android.app.Activity
import android.os.Looper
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
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.myhome.MyHomeWrapperActivity

/** The older homes list, opened through MyHomeWrapperActivity: it shows the homes myhome.v2.list gives and my_home_table keeps. */
@RunWith(RobolectricTestRunner::class)
class MyHomeActivityTest {

    @After
    fun reset() {
        // Clears the shared Retrofit instance so the next test sets up its own fake server.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theHomesListShowsTheStoredHomes() {
        // Drops any held database so init builds one for this test's context.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        StartHost.answer("https://api.service.example/evo/", mapOf("myhome.v2.list" to
            """[{"id":7,"title":"Dacha","is_auto_created":false,"district":"Yunusobod","street":"Amir Temur",
                "building_number":"12","is_main":true,"is_owner":true},
                {"id":8,"title":"Uy","is_auto_created":false,"is_main":false,"is_owner":false}]"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val wrapper = Robolectric.buildActivity(MyHomeWrapperActivity::class.java, MyHomeWrapperActivity.createIntent(host)).setup().get()
        val next = shadowOf(wrapper).nextStartedActivity
        assertEquals(MyHomeActivity::class.java.name, next.component?.className)

        val list = Robolectric.buildActivity(MyHomeActivity::class.java, next).setup().get()
        var texts = emptyList<String>()
        // Each pass runs main-thread work, lays the screen out so the list binds its rows, and
        // reads their texts. Seeing "Uy", the second home, ends the wait, which lasts up to about
        // 3 seconds.
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(list)
            texts = StartHost.texts(list)
            if ("Uy" in texts) break
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), "Dacha" in texts && "Uy" in texts)
    }
}
