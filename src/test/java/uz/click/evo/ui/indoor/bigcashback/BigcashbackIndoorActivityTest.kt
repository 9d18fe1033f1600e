/*
 * Runs the big-cashback places screen, opened through openIndoorScreen, under native graphics
 * against canned category and place lists. The first test taps the first category row, waits for
 * its place and checks that the request carried category 3. The second test drives the shared
 * CashbackCategoryViewModel directly and holds back a second page of Cafes on a latch. It then
 * switches to Shops and releases that page, and checks that the late page does not join the Shops
 * list. All waiting goes through the waitFor helper at the end.
 */
package uz.click.evo.ui.indoor.bigcashback

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.myid.android.sdk.CashbackCategoryViewModel
import uz.myid.android.sdk.IndoorScreenType
import uz.myid.android.sdk.openIndoorScreen
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The big-cashback places: the server's categories show, and a tapped category lists its places. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BigcashbackIndoorActivityTest {

    /**
     * Requests recorded by StartHost are shared by both tests in this instance; each test gets a
     * fresh instance, so the list starts empty.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        // Clears the static retrofit field after each test.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTappedCategoryListsItsPlaces() {
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "promo.bigcashback.indoor.category.list" to """[{"id":3,"name":"Cafes","priority":1,"status":1},{"id":4,"name":"Shops","priority":2,"status":1}]""",
            "promo.bigcashback.indoor.service.list" to """[{"id":31,"name":"Cafe Lola","address":"Main street 1","category_id":3,"visible":true}]"""), sent)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.openIndoorScreen(IndoorScreenType.BigcashbackIndoor)
        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(BigcashbackIndoorActivity::class.java, intent).setup().get()
        waitFor(screen) { StartHost.texts(screen).containsAll(listOf("Cafes", "Shops")) }
        assertTrue(StartHost.texts(screen).toString(), StartHost.texts(screen).containsAll(listOf("Cafes", "Shops")))

        val categories = screen.findViewById<RecyclerView>(R.id.list)
        // The first row is the Cafes category, id 3, which the later assertion expects in the
        // service list request.
        categories.getChildAt(0).performClick()
        waitFor(screen) { "Cafe Lola" in StartHost.texts(screen) }
        assertTrue(StartHost.texts(screen).toString(), "Cafe Lola" in StartHost.texts(screen))
        // The last service list request is used, because more than one may be sent.
        val asked = sent.last { it.startsWith("promo.bigcashback.indoor.service.list ") }
        assertTrue(asked, asked.contains("\"category_id\":3"))
    }

    /** A further page of a category, asked for before another category was picked, adds nothing to that one's places. */
    @Test
    fun aLatePageOfTheFormerCategoryLeavesTheNewCategorysPlaces() {
        val release = CountDownLatch(1)
        // Twenty Cafes places, so the first page ends with Cafe 20.
        val cafes = (1..20).joinToString(",", "[", "]") { """{"id":$it,"name":"Cafe $it","category_id":3,"visible":true}""" }
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "promo.bigcashback.indoor.category.list" to """[{"id":3,"name":"Cafes","priority":1,"status":1},{"id":4,"name":"Shops","priority":2,"status":1}]"""),
            sent) { method, body ->
            when {
                // Any method other than the service list gets null, and the category list is given
                // only in the map above.
                method != "promo.bigcashback.indoor.service.list" -> null
                "\"category_id\":4" in body -> """[{"id":41,"name":"Shop Ola","category_id":4,"visible":true}]"""
                "\"page_number\":2" in body -> {
                    // The second page's answer is held until the latch is released, up to 30 s, so
                    // it arrives only after Shops is picked.
                    release.await(30, TimeUnit.SECONDS)
                    """[{"id":99,"name":"Cafe late","category_id":3,"visible":true}]"""
                }
                else -> cafes
            }
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.openIndoorScreen(IndoorScreenType.BigcashbackIndoor)
        val screen = Robolectric.buildActivity(BigcashbackIndoorActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The same view model instance the screen uses is taken through its ViewModelProvider.
        val places = ViewModelProvider(screen)[CashbackCategoryViewModel::class.java]
        fun names() = places.items.value.orEmpty().map { it?.name }
        waitFor(screen) { places.categories.value?.size == 2 }
        places.selectCategory(places.categories.value!!.first { it.name == "Cafes" })
        waitFor(screen) { "Cafe 20" in names() }
        // The list's end asks for the next page, which is still on its way when Shops is picked.
        places.loadItems()
        // Waits until the page 2 request has actually been sent before switching category, so the
        // request is in flight during the switch.
        waitFor(screen) { sent.any { "\"page_number\":2" in it } }
        places.selectCategory(places.categories.value!!.first { it.name == "Shops" })
        waitFor(screen) { "Shop Ola" in names() }
        // Lets the late Cafes page arrive only after the Shops places have shown.
        release.countDown()
        // This wait is expected to run out: it gives the late page the full 200 rounds to arrive
        // before the assertion checks that it was left out.
        waitFor(screen) { "Cafe late" in names() }
        assertTrue(names().toString(), "Shop Ola" in names() && "Cafe late" !in names())
    }

    /**
     * Up to 200 rounds of 20 ms looper time, a layout pass and a 20 ms sleep; it returns quietly
     * on timeout, so the assertions that follow decide the result.
     */
    private fun waitFor(activity: Activity, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            StartHost.layOut(activity)
            if (done()) return
            Thread.sleep(20)
        }
    }
}
