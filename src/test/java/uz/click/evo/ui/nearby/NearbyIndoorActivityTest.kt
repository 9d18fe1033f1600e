/*
 * Tests the older nearby places screen against StartHost's canned answers for the
 * "indoor.service.list" method. Each test installs an answer function that picks the place name
 * from the sent body or call count, opens NearbyIndoorActivity, and uses firstName to lay the list
 * out until its first row shows the expected name. The tests cover the first load and a search,
 * recreating the activity, and a search typed while the list is scrolled to the end of a 20-item
 * page. retrofit is reset after each test so a client set up in one test does not carry into the
 * next.
 */
package uz.click.evo.ui.nearby

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import air.com.ssdsoftwaresolutions.clickuz.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older nearby places screen, opened with the location extras it reads: it shows the places the
 * server sends for that location, and a typed name goes to the server as the search.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyIndoorActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun showsTheNearbyPlacesAndSearchesTheTypedName() {
        // The answer function adds to this list while the test thread reads it, hence
        // CopyOnWriteArrayList.
        val requests = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/") { method, sent ->
            if (method == "indoor.service.list") {
                requests += sent
                // The name depends on the body's search field: "Navr" gets the second name, and
                // any other body, such as the first load, gets the first, so the shown row tells
                // which request was displayed.
                val name = if ("\"search\":\"Navr\"" in sent) "Navruz Market" else "Cafe Navruz"
                """[{"address":"Amir Temur 1","category_id":1,"distance":250,"id":5,"image":"","location":null,
                    "name":"$name","priority":1,"status":1,"visible":true,"phone_number":null,"version":3,
                    "min_limit":1000,"max_limit":100000,"commission_percent":0}]"""
            } else "[]"
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), NearbyIndoorActivity::class.java)
            .putExtra("latitude", 41.31).putExtra("longitude", 69.24)
        val activity = Robolectric.buildActivity(NearbyIndoorActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.servicesList)

        // The message lists the sent bodies and the row count, so a failure shows what the screen
        // asked for.
        assertEquals("$requests, ${list.adapter?.itemCount} rows", "Cafe Navruz", firstName(list, "Cafe Navruz"))
        activity.findViewById<EditText>(R.id.searchField).setText("Navr")
        assertEquals("$requests", "Navruz Market", firstName(list, "Navruz Market"))
        // The first request must carry the latitude extra, 41.31.
        assertTrue(requests.toString(), requests.first().contains("41.31"))
    }

    @Test
    fun aRecreatedScreenShowsTheReloadedPlacesOnce() {
        val requests = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/") { method, sent ->
            if (method == "indoor.service.list") {
                requests += sent
                // The first request gets one name and every later request the other, so after
                // recreate the list must show the reloaded result.
                val name = if (requests.size == 1) "Cafe Navruz" else "Tea House"
                """[{"address":"Amir Temur 1","category_id":1,"distance":250,"id":5,"image":"","location":null,
                    "name":"$name","priority":1,"status":1,"visible":true,"phone_number":null,"version":3,
                    "min_limit":1000,"max_limit":100000,"commission_percent":0}]"""
            } else "[]"
        }
        // No location extras are given here, and this test checks only what is shown.
        val intent = Intent(ApplicationProvider.getApplicationContext(), NearbyIndoorActivity::class.java)
        val controller = Robolectric.buildActivity(NearbyIndoorActivity::class.java, intent).setup()
        assertEquals("$requests", "Cafe Navruz", firstName(controller.get().findViewById(R.id.servicesList), "Cafe Navruz"))

        val list = controller.recreate().get().findViewById<RecyclerView>(R.id.servicesList)
        assertEquals("$requests", "Tea House", firstName(list, "Tea House"))
        // Exactly one row means the reloaded page replaced the earlier one instead of being added
        // to it.
        assertEquals("$requests", 1, list.adapter?.itemCount)
    }

    @Test
    fun aFullPageLoadedAtTheEndWhileTwoLettersAreTypedIsShown() {
        StartHost.answer("https://api.payments.example/evo/") { method, sent ->
            if (method == "indoor.service.list") {
                // Each answer is a 20-item page with ids 1 to 20, all named after the search: "Na"
                // gets the second name, any other body the first.
                val name = if ("\"search\":\"Na\"" in sent) "Navruz Market" else "Cafe Navruz"
                (1..20).joinToString(",", "[", "]") { """{"address":"Amir Temur 1","category_id":1,"distance":250,"id":$it,
                    "image":"","location":null,"name":"$name","priority":1,"status":1,"visible":true,"phone_number":null,
                    "version":3,"min_limit":1000,"max_limit":100000,"commission_percent":0}""" }
            } else "[]"
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), NearbyIndoorActivity::class.java)
            .putExtra("latitude", 41.31).putExtra("longitude", 69.24)
        val activity = Robolectric.buildActivity(NearbyIndoorActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.servicesList)
        assertEquals("Cafe Navruz", firstName(list, "Cafe Navruz"))

        activity.findViewById<EditText>(R.id.searchField).setText("Na")
        // Position 20 lies past the last index, 19, so the list sits at its end when the search
        // result arrives; its first row must still show the searched name.
        list.scrollToPosition(20)
        assertEquals("Navruz Market", firstName(list, "Navruz Market"))
    }

    /** Lays the list out until its first row shows the expected name (or time runs out); the name it shows. */
    private fun firstName(list: RecyclerView, expected: String): String? {
        // Runs up to 300 rounds of idle, measure at 1080x1920, layout and reading the first
        // child's name. It returns early on a match, otherwise the last name seen (null with no
        // rows) so assertEquals prints it.
        var name: String? = null
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            name = list.getChildAt(0)?.findViewById<TextView>(R.id.nameText)?.text?.toString()
            if (name == expected) return name
            Thread.sleep(20)
        }
        return name
    }
}
