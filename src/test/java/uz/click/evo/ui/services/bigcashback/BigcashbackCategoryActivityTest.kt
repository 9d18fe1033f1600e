/*
 * Opens BigcashbackCategoryActivity against a stub that answers no method. It drains the main
 * looper, lays out the view tree and collects every shown text. The test checks that the three
 * sort labels are shown and that headerTitle holds the bigcashbackTitle string.
 * AppServiceGenerator.retrofit is nulled afterwards.
 */
package uz.click.evo.ui.services.bigcashback

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator

/** The older bigcashback host opens with its fragment: the sort tabs (the layout's string array) and its title show. */
@RunWith(RobolectricTestRunner::class)
class BigcashbackCategoryActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun opensWithTheSortTabsAndItsTitle() {
        // emptyMap gives no method an answer, so the screen is checked without any server data.
        StartHost.answer("https://api.service.example/evo/", emptyMap())
        val intent = Intent(StartHost.application(), BigcashbackCategoryActivity::class.java)
        val activity = Robolectric.buildActivity(BigcashbackCategoryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The looper is drained before layout, so the fragment is attached before its texts are
        // read.
        StartHost.layOut(activity)
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Biggest", "Nearest", "Newest")))
        assertEquals(activity.getString(R.string.bigcashbackTitle), activity.findViewById<TextView>(R.id.headerTitle).text.toString())
    }
}
