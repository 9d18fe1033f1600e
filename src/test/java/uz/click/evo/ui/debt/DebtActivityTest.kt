/*
 * Opens DebtActivity over stubbed debt.list answers and checks two things. First, the history
 * fragment's totals add up the open debts by type, leaving out closed ones. Second, a tap on a
 * debt's row opens its action sheet. The sheet's chat action then starts TransferMessageActivity
 * with that debt's chat and id. Both tests poll the main looper, with short real sleeps, until the
 * loaded list shows.
 */
package uz.click.evo.ui.debt

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import uz.click.evo.ui.debt.dialog.DebtActionBottomSheetDialog
import uz.click.evo.ui.transfer.message.TransferMessageActivity

/** My debts (the `/app/my-debts` link): the server's open debts are summed by kind, the closed one left out. */
@RunWith(RobolectricTestRunner::class)
class DebtActivityTest {

    @After
    fun reset() {
        // Clears the Retrofit instance the answers were put on, so each test's debt list stays its
        // own.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun showsTheOpenDebtsTotals() {
        // Open DEBT amounts are 100 + 50 = 150. Timur's 30 is closed, so it is left out. The
        // single CREDIT gives 70.
        StartHost.answer("https://api.service.example/evo/", mapOf("debt.list" to """[
            {"debtId":1,"name":"Aziz","phoneNumber":"998901112233","amount":100,"type":"DEBT"},
            {"debtId":2,"name":"Lola","phoneNumber":"998904445566","amount":50,"type":"DEBT"},
            {"debtId":3,"name":"Timur","phoneNumber":"998907778899","amount":30,"type":"DEBT","isClosed":true},
            {"debtId":4,"name":"Nodir","phoneNumber":"998900001122","amount":70,"type":"CREDIT"}]"""))
        val screen = Robolectric.buildActivity(DebtActivity::class.java,
            Intent(StartHost.application(), DebtActivity::class.java)).setup().get()
        var texts = emptyList<String>()
        // Up to 200 passes of idling, layout and a 20 ms sleep. The texts are kept for the failure
        // message.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(screen)
            texts = StartHost.texts(screen)
            // the totals stand in the history fragment, which comes only once the list has loaded
            if (screen.findViewById<TextView?>(R.id.tvValue)?.text?.startsWith("150") == true) break
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), screen.findViewById<TextView?>(R.id.tvValue)?.text?.startsWith("150") == true)
        // The second total is the CREDIT sum, 70, which is read once the first total has shown.
        assertTrue(texts.toString(), screen.findViewById<TextView>(R.id.tvValue2).text.startsWith("70"))
    }

    /** A debt's row opens its action sheet; the sheet's chat opens the transfer chat of the debt's chat, with the debt. */
    @Test
    fun aDebtsChatOpensThatChat() {
        // One open debt with debtId 5 and chatId 77. These values come back as the started
        // intent's extras.
        StartHost.answer("https://api.service.example/evo/", mapOf("debt.list" to """[
            {"debtId":5,"name":"Aziz","phoneNumber":"998901112233","amount":100,"type":"DEBT","chatId":77}]"""))
        val screen = Robolectric.buildActivity(DebtActivity::class.java,
            Intent(StartHost.application(), DebtActivity::class.java)).setup().get()
        var page: DebtHistoryFragment? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(screen)
            // This picks the history fragment whose list has at least one bound child. A fragment
            // with an empty or missing list is skipped.
            page = screen.supportFragmentManager.fragments.filterIsInstance<DebtHistoryFragment>()
                .firstOrNull { (it.view?.findViewById<RecyclerView>(R.id.recycle)?.childCount ?: 0) > 0 }
            if (page != null) break
            Thread.sleep(20)
        }
        // The first visible row is tapped directly once the loop has found it.
        page!!.requireView().findViewById<RecyclerView>(R.id.recycle).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by its class name tag in the page's child fragment manager. The cast
        // fails if the tap did not show it.
        val sheet = page.childFragmentManager.findFragmentByTag(DebtActionBottomSheetDialog::class.java.name) as DebtActionBottomSheetDialog
        sheet.requireView().findViewById<View>(R.id.actionChat).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The next started activity is read off the shadow. The assertions below check it is the
        // transfer chat.
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(TransferMessageActivity::class.java.name, chat.component?.className)
        // The chat id arrives as the string "77", while DEBT_ID is a long.
        assertEquals("77", chat.getStringExtra("CHAT_FROM_NOTIFY"))
        assertEquals(5L, chat.getLongExtra("DEBT_ID", 0))
    }
}
