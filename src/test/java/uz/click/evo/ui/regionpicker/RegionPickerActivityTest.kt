/*
 * Checks the region picker against a faked server answer that holds two regions. The test waits on
 * the main looper until the RecyclerView's adapter holds rows, then lays the list out so a view
 * holder exists and clicks the second row. It reads the finish state, result code and extras
 * through Robolectric's activity shadow. The @After hook clears AppServiceGenerator.retrofit so
 * the next test builds its client against its own fake.
 */
package uz.click.evo.ui.regionpicker

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import java.util.concurrent.CopyOnWriteArrayList

/** The region picker loads the server's region list (get.region.list) and hands the tapped one back to its caller. */
@RunWith(RobolectricTestRunner::class)
class RegionPickerActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theTappedRegionGoesBackToTheCaller() {
        // Collects each request the fake sees. The first assert keeps only the text before the
        // first space, which is the method name.
        val sent = CopyOnWriteArrayList<String>()
        // The app's Retrofit instance, answered here instead of by the server (the JSON-RPC envelope already taken off).
        StartHost.answer("https://api.payment-service.example/api/", sent = sent) { _, _ ->
            """[{"code":"01","name":"Tashkent"},{"code":"02","name":"Samarkand"}]"""
        }

        val activity = Robolectric.buildActivity(RegionPickerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.featuredList)
        // Polls at most 100 times, 20 ms apart, idling the main looper each time so posted results
        // can reach the adapter. return@repeat only ends that pass, so the remaining passes still
        // run and idle after rows appear.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(20)
        }
        assertEquals(listOf("get.region.list"), sent.map { it.substringBefore(' ') })
        assertEquals(2, list.adapter!!.itemCount)

        // RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these calls. The 1080x1920
        // frame gives both rows room. Position 1 is the second canned row: code "02", name
        // "Samarkand".
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val result = shadowOf(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("02", result.resultIntent.getStringExtra("REGION_CODE"))
        assertEquals("Samarkand", result.resultIntent.getStringExtra("REGION_NAME"))
    }
}
