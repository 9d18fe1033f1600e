package uz.click.evo.ui.services.bigcashback

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator

/** The older bigcashback host shows the server's categories; a category shows its places under its name, and back leaves the category first. */
@RunWith(RobolectricTestRunner::class)
class BigcashbackCategoryActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aCategoryShowsItsPlacesUnderItsNameAndBackLeavesIt() {
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "promo.bigcashback.indoor.category.list" to """[{"id":3,"image":"","name":"Cafes","priority":1,"status":1}]""",
            "promo.bigcashback.indoor.service.list" to """[{"address":"Amir Temur 1","category_id":3,"distance":0.25,"id":5,
                "image":"","location":null,"name":"Cafe Navruz","priority":1,"status":1,"visible":true,"phone_number":null,
                "version":3,"min_limit":1000,"max_limit":100000,"commission_percent":0}]"""
        ))
        val intent = Intent(StartHost.application(), BigcashbackCategoryActivity::class.java)
        val activity = Robolectric.buildActivity(BigcashbackCategoryActivity::class.java, intent).setup().get()
        fun waitFor(text: String): List<String> {
            var texts = emptyList<String>()
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                StartHost.layOut(activity)
                texts = StartHost.texts(activity)
                if (text in texts) break
                Thread.sleep(20)
            }
            return texts
        }
        assertTrue(waitFor("Cafes").toString(), "Cafes" in StartHost.texts(activity))

        fun find(view: View): View? = if (view is TextView && view.text.toString() == "Cafes" && view.id != R.id.headerTitle) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var clickable = find(activity.window.decorView)
        while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
        clickable!!.performClick()

        assertTrue(waitFor("Cafe Navruz").toString(), "Cafe Navruz" in StartHost.texts(activity))
        val header = activity.findViewById<TextView>(R.id.headerTitle)
        assertEquals("Cafes", header.text.toString())

        activity.findViewById<View>(R.id.backButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.bigcashbackTitle), header.text.toString())
    }
}
