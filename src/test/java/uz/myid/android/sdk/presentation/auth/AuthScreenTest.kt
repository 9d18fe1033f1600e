/*
 * Drives the AUTH entry under Robolectric with a config that has no SDK hash. MyIdClient's intent
 * must open AuthScreen. The passport and birth-date fields are filled, and Continue must then
 * start IdentificationScreen and leave both values in MyIdConfigHolder, with the date rewritten
 * using dots.
 */
package uz.myid.android.sdk.presentation.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.myid.android.sdk.MyIdConfigHolder
import uz.myid.android.sdk.R
import uz.myid.android.sdk.capture.MyIdClient
import uz.myid.android.sdk.capture.MyIdConfig
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/** The identification's document step (the AUTH entry without document data): a passport and birth date go on to identification. */
@RunWith(RobolectricTestRunner::class)
class AuthScreenTest {

    /**
     * The id may sit on a container rather than on the EditText. find searches depth-first for the
     * first EditText at or under the view, and !! fails the test if there is none.
     */
    private fun field(screen: AuthScreen, id: Int): EditText {
        fun find(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(screen.findViewById(id))!!
    }

    @Test
    fun aPassportAndBirthDateGoOnToIdentification() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val config = MyIdConfig.Builder("client-1").withClientHash("hash", "hash-id")
            .withEntryType(MyIdEntryType.AUTH).withLocale(Locale("en")).build()
        val intent = MyIdClient().createIntent(host, config)
        assertEquals(AuthScreen::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(AuthScreen::class.java, intent).setup().get()

        field(screen, R.id.inputPassport).setText("AA1234567")
        field(screen, R.id.inputDob).setText("15031990")
        // Runs the main looper's pending tasks, so work posted after the text changes is done
        // before Continue is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.btnContinue).performClick()

        assertEquals(IdentificationScreen::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertEquals("AA1234567", MyIdConfigHolder.passportData)
        // The birth date was typed as the digits 15031990 (ddMMyyyy) and is expected back as
        // 15.03.1990.
        assertEquals("15.03.1990", MyIdConfigHolder.dateOfBirth)
    }
}
