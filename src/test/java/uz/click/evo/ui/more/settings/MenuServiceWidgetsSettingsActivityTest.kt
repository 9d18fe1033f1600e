/*
 * Drives the widgets settings screen against three services, where the favourites answer names s2
 * then s1, and checks the shown widgets, a toggle, and the saved body. options lays out
 * rvOperations and keeps only rows whose view type is item_widget_option, so header or other rows
 * are not counted. The answer handler records every menu.v2.favorite.save body and returns null
 * for all methods.
 */
package uz.click.evo.ui.more.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import air.com.ssdsoftwaresolutions.clickuz.R
import java.util.concurrent.CopyOnWriteArrayList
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

/**
 * The older menu services' widgets settings: the stored favourites show as the chosen widgets; one
 * toggled off and saved leaves the others sent in their order, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class MenuServiceWidgetsSettingsActivityTest {

    @After
    fun reset() {
        // Nulls the static Retrofit field so the next test does not keep these answers.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aWidgetToggledOffIsSavedWithoutIt() {
        // A service template with three placeholders, filled in this order: the id, the host's
        // first label, and the title.
        val service = """{"_id":"%s","url":"https://%s.example","identification_required":false,"antifraud_check":false,
            "analytics_variable":null,"status":"ACTIVE","title":"%s","short_description":null,"icon":null,"badge":null,
            "type":"OPEN","auth_free":true,"notification_qty":0}"""
        val answers = mapOf(
            "menu.v2.category.list" to """[{"_id":"c1","name":"Taxi","is_featured":false,"slug":"taxi","icon":null}]""",
            "menu.v2.service.list" to "[" + service.format("s1", "go", "Go Taxi") + "," + service.format("s2", "cab", "Fast Cab") + "," +
                service.format("s3", "bus", "City Bus") + "]",
            "menu.v2.favorite.list" to """["s2","s1"]""",
        )
        val saved = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", answers) { method, body ->
            if (method == "menu.v2.favorite.save") saved += body
            null
        }

        val activity = Robolectric.buildActivity(MenuServiceWidgetsSettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvOperations)
        fun options(): List<View> {
            StartHost.layOut(activity)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .filter { list.getChildViewHolder(it).itemViewType == R.layout.item_widget_option }
        }
        // Up to 200 passes: check first and return early, otherwise sleep 20 ms and idle the main
        // looper.
        fun waitFor(check: () -> Boolean) = repeat(200) {
            if (check()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun titles() = options().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }

        waitFor { titles() == listOf("Fast Cab", "Go Taxi") }
        assertEquals(listOf("Fast Cab", "Go Taxi"), titles())
        // The save button stays hidden until something changes.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnSave).visibility)

        // The first option is "Fast Cab"; toggling it off leaves only "Go Taxi" and shows the save
        // button.
        options().first().performClick()
        waitFor { titles() == listOf("Go Taxi") }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnSave).visibility)
        activity.findViewById<View>(R.id.btnSave).performClick()
        waitFor { saved.isNotEmpty() && activity.isFinishing }
        // The body holds only the remaining id; exactly one save request must have been sent.
        assertEquals(listOf("""{"ids":["s1"]}"""), saved)
        assertTrue(activity.isFinishing)
    }
}
