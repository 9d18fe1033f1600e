/*
 * Sends an invitation from the main menu's invite form against a server stub that returns success
 * for any request. With the user's number stored, item 10 opens the form, a nine-digit friend's
 * number is typed and sent, and the test waits for the confirmation toast. The inviteFriend
 * request must carry the friend's number with 998 in front and the user's own number as msisdn.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.context
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.sentAct
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tap
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.waitFor
import air.com.ssdsoftwaresolutions.clickuz.MainActivity
import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The main menu's "invite": the friend's number goes to the server, and the menu says it was sent. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendFormActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun invitationIsSentWithTheCountryCode() {
        // The single answer serves every act, so the invite request cannot fail here.
        LegacyHost.serve { """{"result":{"error":0,"error_note":""}}""" }
        context.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE).edit()
            .putString("user_phone_number", "998901234567").commit()
        val main = launch<MainActivity>()
        tap(main.findViewById<GridView>(R.id.mainMenuGrid), 10)
        val form = next<InviteFriendFormActivity>(main)
        form.findViewById<EditText>(R.id.phoneNumber).setText("907654321")
        form.findViewById<Button>(R.id.inviteBtnPopup).performClick()

        // The request completes asynchronously, so the toast is the signal that the check can run.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Ваше приглашение успешно отправлено!", ShadowToast.getTextOfLatestToast())
        // The typed "907654321" is sent as "998907654321".
        assertEquals("998907654321", sentAct("inviteFriend")["invited_phone"])
        assertEquals("998901234567", sentAct("inviteFriend")["msisdn"])
    }
}
