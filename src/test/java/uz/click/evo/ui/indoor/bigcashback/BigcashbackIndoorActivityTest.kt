package uz.click.evo.ui.indoor.bigcashback

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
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
import uz.myid.android.sdk.IndoorScreenType
import uz.myid.android.sdk.openIndoorScreen
import java.util.concurrent.CopyOnWriteArrayList

/** The big-cashback places: the server's categories show, and a tapped category lists its places. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BigcashbackIndoorActivityTest {

    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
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
        categories.getChildAt(0).performClick()
        waitFor(screen) { "Cafe Lola" in StartHost.texts(screen) }
        assertTrue(StartHost.texts(screen).toString(), "Cafe Lola" in StartHost.texts(screen))
        val asked = sent.last { it.startsWith("promo.bigcashback.indoor.service.list ") }
        assertTrue(asked, asked.contains("\"category_id\":3"))
    }

    private fun waitFor(activity: Activity, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            StartHost.layOut(activity)
            if (done()) return
            Thread.sleep(20)
        }
    }
}
