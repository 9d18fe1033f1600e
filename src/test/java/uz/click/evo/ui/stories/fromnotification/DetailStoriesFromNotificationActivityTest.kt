/*
 * Opens the story screen that a stories notification leads to, for news id 42, against news
 * answers registered with StartHost. The first test waits for the story title, taps iconEnd and
 * expects one news.like request carrying news_id 42. The second recreates the screen, waits for
 * its second news.get, idles further, and checks that only one story fragment is attached.
 * Requests are recorded as the method name followed by a space, so each prefix here ends with a
 * space to match only that method.
 */
package uz.click.evo.ui.stories.fromnotification

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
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
import java.util.concurrent.CopyOnWriteArrayList

/** A stories push (the router's "stories" type with its news id) shows that story; a like is sent. */
@RunWith(RobolectricTestRunner::class)
class DetailStoriesFromNotificationActivityTest {

    /**
     * A new list exists for each test, because JUnit builds a fresh instance per test method; the
     * counts below therefore start at zero.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /**
     * Runs pending main-looper tasks, checks done, then sleeps 20 ms, for at most 200 rounds. It
     * returns quietly on timeout, and the following assertion reports the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theStoryShowsAndALikeIsSent() {
        // Resets and sets up the local database the screen uses before the screen is built.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "news.get" to """{"news_id":42,"news_title":"Cashback week","news_content":"Up to 5% back","likes_count":3,"views_count":10,"datetime":1700000000}""",
            "news.like" to """{"likes_count":4}""",
            "news.view" to """{"views_count":11}"""), sent)
        // A FragmentActivity used only as the Context that createIntent needs.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(DetailStoriesFromNotificationActivity::class.java,
            DetailStoriesFromNotificationActivity.createIntent(host, 42L)).setup().get()
        waitUntil { StartHost.texts(screen).contains("Cashback week") }
        assertTrue(StartHost.texts(screen).toString(), StartHost.texts(screen).contains("Cashback week"))

        // Clicking iconEnd must send news.like, and the wait ends once that request is recorded.
        screen.findViewById<View>(R.id.iconEnd).performClick()
        waitUntil { sent.any { it.startsWith("news.like ") } }
        val like = sent.single { it.startsWith("news.like ") }
        assertTrue(like, like.contains("\"news_id\":42"))
    }

    /** Recreated (e.g. on rotation), the screen keeps the one story it shows and adds no second. */
    @Test
    fun aRecreatedScreenShowsTheStoryOnce() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // No news.like answer is registered, because this test sends no like.
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "news.get" to """{"news_id":42,"news_title":"Cashback week","news_content":"Up to 5% back","likes_count":3,"views_count":10,"datetime":1700000000}""",
            "news.view" to """{"views_count":11}"""), sent)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(DetailStoriesFromNotificationActivity::class.java,
            DetailStoriesFromNotificationActivity.createIntent(host, 42L)).setup()
        waitUntil { StartHost.texts(controller.get()).contains("Cashback week") }

        // recreate takes the Activity through destruction and a new instance with saved state, as
        // a rotation would.
        controller.recreate()
        // Counting from this test's empty list, 2 means one news.get before the recreation and one
        // after it.
        waitUntil { sent.count { it.startsWith("news.get ") } >= 2 }
        // The condition is always false, so this runs all 200 rounds, about 4 s at least, and lets
        // any late fragment transaction land before the count.
        waitUntil { false }
        // Exactly one SimpleStoriesFragment or PromoStoriesFragment may be attached; a story added
        // a second time after recreation would make the count 2.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is SimpleStoriesFragment || it is PromoStoriesFragment })
    }
}
