/*
 * Writes a comma-separated widget order into the preferences file, builds the widgets settings
 * activity, and checks that its active list shows the three titles in that order. Removing the
 * middle row must rewrite the stored value without it. A fresh layout must then leave two rows.
 */
package uz.click.evo.ui.main.widget

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import air.com.ssdsoftwaresolutions.clickuz.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost

/**
 * The older main page's widgets settings: the shown widgets stored for the main page are listed in
 * their order, and one removed is stored as hidden.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenWidgetsSettingsActivityTest {

    @Test
    fun listsTheShownWidgetsAndStoresARemovedOne() {
        val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("preferences", Context.MODE_PRIVATE)
        // commit writes synchronously, so the value is stored before the activity reads it.
        preferences.edit().putString("main_screen_widgets", "STORIES,NOTIFY,CLIPBOARD").commit()

        val activity = Robolectric.buildActivity(MainScreenWidgetsSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvActiveWidgets)
        // Laid out so the bound rows exist as children before they are read.
        StartHost.layOut(activity)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        assertEquals(listOf(R.string.widget_stories, R.string.widget_notify, R.string.widget_clipboard).map(activity::getString), titles)

        // Index 1 is NOTIFY, so removing it leaves STORIES,CLIPBOARD with the remaining order
        // kept.
        StartHost.tap(activity, list.getChildAt(1).findViewById(R.id.btnRemove))
        assertEquals("STORIES,CLIPBOARD", preferences.getString("main_screen_widgets", null))
        // Laid out again so the child count reflects the removal.
        StartHost.layOut(activity)
        assertEquals(2, list.childCount)
    }
}
