/*
 * Launches MainActivity through LegacyHost with a stored phone number and opens the help entry. It
 * then reads the labels the about list's adapter builds and checks that each of its three rows
 * starts its own page.
 */
package air.com.ssdsoftwaresolutions.clickuz

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.context
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tap
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tapRow
import android.content.Context
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main menu's help item: the about list, each row opening its page. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun helpItemListsTheAboutPagesAndEachRowOpensItsPage() {
        // commit writes synchronously, so the number is stored before MainActivity is launched.
        context.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE).edit().putString("user_phone_number", "998901234567").commit()
        val main = launch<MainActivity>()
        assertEquals("Помощь", tap(main.findViewById<GridView>(R.id.mainMenuGrid), 11).text.toString())
        val about = next<AboutActivity>(main)
        val list = about.findViewById<ListView>(R.id.aboutMenuList)
        // Each row is built with getView and no recycled view, so the labels come from the adapter
        // itself rather than from what the list has laid out.
        assertEquals(listOf("О системе", "О компании", "Награды"),
            (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.mainListlabel).text.toString() })
        // The about screen stays the starting activity for all three taps, so next is always
        // checked against it.
        tapRow(list, 0)
        next<AboutSystemActivity>(about)
        tapRow(list, 1)
        next<AboutCompanyActivity>(about)
        tapRow(list, 2)
        next<AboutAwardsActivity>(about)
    }
}
