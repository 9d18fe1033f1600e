/*
 * Confirms that deleting the user's data from Settings wipes it and restarts the app. A stored
 * phone number and one saved friend are set up first. Main menu item 7 opens Settings, item 4 of
 * its own grid raises the warning dialog, and the dialog's first button confirms. Afterwards the
 * stored and in-memory numbers must be empty, the friends table must be empty, and Settings must
 * have started MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.context
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.form
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tap
import air.com.ssdsoftwaresolutions.clickuz.MainActivity
import air.com.ssdsoftwaresolutions.clickuz.R
import air.com.ssdsoftwaresolutions.clickuz.SettingsActivity
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings' "delete data", confirmed in the dialog: the number and the friends go, the program starts afresh. */
@RunWith(RobolectricTestRunner::class)
class DialogFormActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun confirmedDeletionClearsTheNumberAndTheFriends() {
        val prefs = context.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE)
        prefs.edit().putString("user_phone_number", "998901234567").commit()
        // The database is opened here so that the friend can be saved before any activity runs.
        AppDB.init(context)
        AppDB.saveFriend("Ali", "901112233")
        val main = launch<MainActivity>()
        tap(main.findViewById<GridView>(R.id.mainMenuGrid), 7)
        val settings = next<SettingsActivity>(main)
        tap(settings.findViewById<GridView>(R.id.mainMenuGrid), 4)

        form<DialogFormActivity>(settings) {
            assertEquals("Внимание", it.findViewById<TextView>(R.id.dialog_title).text.toString())
            // dialog_btn1 is the confirming button.
            it.findViewById<Button>(R.id.dialog_btn1).performClick()
        }
        assertEquals("", prefs.getString("user_phone_number", ""))
        assertEquals("", Consts.USER_PHONE_NUMBER)
        assertEquals(0, AppDB.getFriends().size)
        val restart = shadowOf(settings).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // Masking with the flag checks that it is set while ignoring any other flags on the
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
