/*
 * Checks that a card picked in "My cards" can be made the default one. A stubbed server returns
 * the two-card account list and a success for setDefaultAccount. Once the main menu has the cards,
 * menu item 4 opens My cards, row 1 opens the options dialog, and its second button leads to the
 * PIN form, whose submission sends the request. The default flag is then expected to move from
 * card 0 to card 1 in Consts.MYCARDS.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.form
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.sentAct
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tap
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tapRow
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.waitFor
import air.com.ssdsoftwaresolutions.clickuz.MainActivity
import air.com.ssdsoftwaresolutions.clickuz.MyCardsActivity
import air.com.ssdsoftwaresolutions.clickuz.R
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A card's options in "My cards": making it the default one, confirmed with the PIN. */
@RunWith(RobolectricTestRunner::class)
class CardsOptionsDialogFormActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun secondCardBecomesTheDefault() {
        LegacyHost.online()
        LegacyHost.serve {
            when (it["act"]) {
                "goAccountList" -> LegacyHost.CARDS
                "setDefaultAccount" -> """{"result":{"error":0,"error_note":"SUCCESS"}}"""
                else -> """{"result":{"error":-1,"error_note":"-"}}"""
            }
        }
        val main = launch<MainActivity>()
        // Waiting until both cards are loaded makes sure row 1 exists when the list is tapped.
        waitFor { Consts.MYCARDS?.size == 2 }
        tap(main.findViewById<GridView>(R.id.mainMenuGrid), 4)
        val cards = next<MyCardsActivity>(main)

        tapRow(cards.findViewById<ListView>(R.id.myOwenCardsList), 1)
        form<CardsOptionsDialogFormActivity>(cards) {
            // btn2 carries the make-default action; its label is checked so that a reordered
            // dialog fails here instead of later.
            val default = it.findViewById<Button>(R.id.btn2)
            assertEquals("Сделать основной", default.text.toString())
            default.performClick()
        }
        form<EnterPinCodeFormActivity>(cards) {
            it.findViewById<EditText>(R.id.pin_code).setText("12345")
            it.findViewById<Button>(R.id.sendCodeBtn).performClick()
        }
        // The flags change only after the server's answer arrives, so the test polls until both
        // have flipped.
        waitFor { Consts.MYCARDS!![1].getIsDefault() && !Consts.MYCARDS!![0].getIsDefault() }
        // The request names the picked card by its acc_id, sent as a string.
        assertEquals("6", sentAct("setDefaultAccount")["acc_id"])
    }
}
