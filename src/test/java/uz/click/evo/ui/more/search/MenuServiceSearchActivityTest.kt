/*
 * Builds the menu service search screen against server answers holding one category and two
 * services, then reads the titles of the laid-out rvServices rows. The local waitFor polls up to
 * 200 times: each pass sleeps 20 ms and advances the main looper by 50 ms, and it returns as soon
 * as its check holds. Each wait is followed by the same assertion, so a timeout still fails with
 * the list that was actually shown.
 */
package uz.click.evo.ui.more.search

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import air.com.ssdsoftwaresolutions.clickuz.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator

/** The older menu services' search: typed text finds the matching service of the menu the server sends. */
@RunWith(RobolectricTestRunner::class)
class MenuServiceSearchActivityTest {

    @After
    fun reset() {
        // Nulls the static Retrofit field so the next test starts without these answers.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun showsTheMatchingServiceOfTheMenu() {
        val answers = mapOf(
            "menu.v2.category.list" to """[{"_id":"c1","name":"Taxi","is_featured":false,"slug":"taxi","icon":null}]""",
            "menu.v2.service.list" to """[{"_id":"s1","url":"https://go.example","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Go Taxi","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":true,"notification_qty":0},
                {"_id":"s2","url":"https://cab.example","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Fast Cab","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":true,"notification_qty":0}]""",
        )
        StartHost.answer("https://api.payments.example/evo/", answers)

        val activity = Robolectric.buildActivity(MenuServiceSearchActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvServices)
        // Lays out before reading, so the RecyclerView has bound children. The category header row
        // has a tvTitle too, which is why "Taxi" is the first entry.
        fun titles(): List<String> {
            StartHost.layOut(activity)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        }
        // The check and the return sit inside an inline repeat lambda, so return leaves waitFor
        // itself, not just one pass.
        fun waitFor(check: () -> Boolean) = repeat(200) {
            if (check()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        // The whole menu first, by category; then only what matches the text.
        waitFor { titles() == listOf("Taxi", "Go Taxi", "Fast Cab") }
        assertEquals(listOf("Taxi", "Go Taxi", "Fast Cab"), titles())
        // "cab" keeps only "Fast Cab" and drops the category header, so matching here ignores
        // letter case.
        activity.findViewById<EditText>(R.id.etSearch).setText("cab")
        waitFor { titles() == listOf("Fast Cab") }
        assertEquals(listOf("Fast Cab"), titles())
    }
}
