/*
 * Opens SearchActivity with lat and lon extras against a stub that answers service.search with one
 * service and one menu service, and logs each request in sent. openAndType types the query into
 * the search field. It then polls layout until a row titled "City Power" is drawn. titles forces a
 * layout and reads the tvTitle text of each drawn row. One test checks that the search went out
 * exactly once with the typed text and that the menu entry is listed before the service. The other
 * taps the service row and checks the PayActivity extras.
 */
package uz.click.evo.ui.search

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.pay.PayActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older search screen, opened with the user's coordinates: typed text goes out in service.search
 * once and the merchant found is listed; tapping it opens the payment form of that service.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    /**
     * The stub appends one entry per request, starting with the method and a space, while the test
     * thread reads the list. CopyOnWriteArrayList allows both at once.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    private fun openAndType(text: String): SearchActivity {
        // The answer holds service 101 (version 4) and a menu service titled "Power Bank". Both
        // names contain "power", so two rows are expected.
        val answer = """{"services":[{"id":101,"category_id":3,"image":"https://img.example/101.png","name":"City Power",
            "priority":1,"status":1,"visible":true,"card_types":["uzcard"],"version":4,"offline_available":false,
            "maintenance":false}],"popular":[],"indoors":[],"menu_services":[{"_id":"m1","url":"https://m.example/bank",
            "background":null,"icon":null,"title":"Power Bank","in_favorites":false,"priority_favorite":0}]}"""
        // The stub has an answer only for service.search. Every request, answered or not, is
        // recorded in sent.
        StartHost.answer("https://api.payments.example/evo/", mapOf("service.search" to answer), sent)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchActivity::class.java)
            .putExtra("lat", 41.31).putExtra("lon", 69.28)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.etSearchText).setText(text)
        // Polls at most 200 rounds with 20 ms sleeps and returns as soon as the service row is
        // drawn. On timeout it still returns the activity, so the assertions report what did show.
        repeat(200) {
            StartHost.layOut(activity)
            if (titles(activity).contains("City Power")) return activity
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    private fun titles(activity: SearchActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerItems)
        // Layout is forced first so that childCount counts the rows bound so far.
        StartHost.layOut(activity)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    @Test
    fun aTypedQueryIsSearchedOnTheServerAndItsMerchantListed() {
        val activity = openAndType("power")

        // Exactly one matching request is required, so a repeated search fails the test just as a
        // missing one does. The failure message lists every request sent.
        assertEquals(sent.toString(), 1, sent.count { it.startsWith("service.search ") && it.contains("\"search\":\"power\"") })
        // The expected order puts the menu entry first, then the service.
        assertEquals(listOf("Power Bank", "City Power"), titles(activity))
    }

    @Test
    fun aTappedMerchantOpensItsPaymentForm() {
        val activity = openAndType("power")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerItems)
        // The row index comes from titles, so the tap lands on the City Power row whatever its
        // position in the list.
        list.getChildAt(titles(activity).indexOf("City Power")).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PayActivity::class.java.name, started.component?.className)
        // Id 101, the image URL and version 4 are all taken from the stubbed answer.
        assertEquals(101L, started.getLongExtra(PayActivity.KEY_SERVICE_ID, 0))
        assertEquals("https://img.example/101.png", started.getStringExtra(PayActivity.KEY_IMAGE))
        assertEquals(4L, started.getLongExtra(PayActivity.KEY_VERSION, 0))
    }
}
