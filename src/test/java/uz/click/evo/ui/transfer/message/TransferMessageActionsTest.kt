/*
 * Tests the chat's per-message actions: each test opens the chat with one canned message, taps an
 * action in its row, and checks which sheet opens and which server method follows. openChat resets
 * the local database and serves the message, one card and its balance, noting every method asked.
 * tapInMessage waits for the selected card and a laid-out row before clicking. sheet waits until
 * the dialog fragment tagged with its class name has a view. Checking wasAsked before the sheet's
 * button is pressed shows that the call comes from the button, not from opening the sheet.
 */
package uz.click.evo.ui.transfer.message

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.ui.transfer.message.dialog.acceptrequest.AcceptRequestDialog
import uz.click.evo.ui.transfer.message.dialog.addcomment.AddCommentDialog
import uz.click.evo.ui.transfer.message.dialog.sendcode.SendCodeDialog
import uz.myid.android.sdk.CardSource
import uz.myid.android.sdk.R

/**
 * The chat's message actions: a tap on a message's action opens its sheet (through the adapter's
 * click listeners and the view model's events) and the sheet's button sends its server method.
 */
@RunWith(RobolectricTestRunner::class)
class TransferMessageActionsTest {

    /**
     * Both the answer handler and the test touch this list, so every read and write locks it.
     */
    private val asked = mutableListOf<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        // The database reference is cleared as well, so each test's openChat builds a fresh one.
        LocalDatabase.database = null
    }

    /** Opens the chat with [message] from the server; each server method asked is noted. */
    private fun openChat(message: String, balance: Int = 500000): TransferMessageActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        LocalDatabase.database = null
        LocalDatabase.init(context)
        // chat.messages wraps the given message in a one-element array, and balance lets a test
        // set the card's balance below a message's amount.
        val answers = mapOf(
            "chat.messages" to "[$message]",
            "get.cards" to """[{"id":5,"card_name":"Salary","card_number":"8600 **** 1234","card_status":1}]""",
            "get.balance" to """[{"account_id":5,"balance":$balance}]""",
        )
        // The handler only records the method name and returns null, giving no answer of its own.
        StartHost.answer("https://api.payments.example/evo/", answers) { method, _ ->
            synchronized(asked) { asked += method }
            null
        }
        val chat = TransferChat(chatId = 7, name = "Ali", participant = "8600123412341234", type = CardSource.CARD)
        val intent = Intent(context, TransferMessageActivity::class.java).putExtra("CHAT", chat)
        return Robolectric.buildActivity(TransferMessageActivity::class.java, intent).setup().get()
    }

    private fun idleUntil(done: () -> Boolean): Boolean {
        // Polls for up to 15 seconds, draining the main looper every 20 ms; after the deadline it
        // returns one last check, so callers assert on the result.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    private fun wasAsked(method: String) = synchronized(asked) { method in asked }

    /** Taps the view [id] in the chat's first message row, once the card and the message are in. */
    private fun tapInMessage(screen: TransferMessageActivity, id: Int) {
        val list = screen.findViewById<RecyclerView>(R.id.rvMessages)
        // A row exists as a child only after layout, hence layOut on each round; a timeout fails
        // this assertion.
        assertTrue(idleUntil {
            StartHost.layOut(screen)
            screen.viewModel.selectedCard.value != null && list.childCount > 0
        })
        list.getChildAt(0).findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The sheet of type [T] the screen shows, once its view is made. */
    private inline fun <reified T : DialogFragment> sheet(screen: TransferMessageActivity): T {
        // The dialog is looked up by its class name as tag, so it must be shown under that tag;
        // its view exists only once the fragment's view creation has run.
        assertTrue(idleUntil { screen.supportFragmentManager.findFragmentByTag(T::class.java.name)?.view != null })
        return screen.supportFragmentManager.findFragmentByTag(T::class.java.name) as T
    }

    @Test
    fun acceptingARequestOpensItsSheetWhichPaysTheInvoice() {
        val screen = openChat(
            """{"message_id":"m1","chat_id":7,"created_at":1700000000,"message_type":"transfer_request",
            "payment":{"status":1,"amount":15000},"data":{"invoice_id":"91"},"confirmation":1,"user_id":"998901112233"}"""
        )
        tapInMessage(screen, R.id.tvAcceptRequest)
        val sheet = sheet<AcceptRequestDialog>(screen)
        // invoice.accept is not asked yet, because opening the sheet alone does not accept; the
        // sheet's btnClose does.
        assertFalse(wasAsked("invoice.accept"))
        sheet.requireView().findViewById<View>(R.id.btnClose).performClick()
        assertTrue(idleUntil { wasAsked("invoice.accept") })
    }

    @Test
    fun acceptingARequestAboveTheCardsBalanceSaysThereIsNotEnoughMoney() {
        // A balance of 100 is below the request's amount of 15000, so the sheet is expected to
        // show the notEnoughMoney text.
        val screen = openChat(
            """{"message_id":"m5","chat_id":7,"created_at":1700000000,"message_type":"transfer_request",
            "payment":{"status":1,"amount":15000},"data":{"invoice_id":"95"},"confirmation":1,"user_id":"998901112233"}""",
            balance = 100
        )
        tapInMessage(screen, R.id.tvAcceptRequest)
        val warning = sheet<AcceptRequestDialog>(screen).requireView().findViewById<TextView>(R.id.notEnoughMoney)
        assertTrue(idleUntil { warning.visibility == View.VISIBLE })
        assertEquals(screen.getString(R.string.notEnoughMoney), warning.text.toString())
    }

    @Test
    fun rejectingARequestRejectsItsInvoice() {
        val screen = openChat(
            """{"message_id":"m4","chat_id":7,"created_at":1700000000,"message_type":"transfer_request",
            "payment":{"status":1,"amount":15000},"data":{"invoice_id":"94"},"confirmation":1,"user_id":"998901112233"}"""
        )
        // A reject goes straight from the row's action to invoice.reject, with no sheet in
        // between.
        assertFalse(wasAsked("invoice.reject"))
        tapInMessage(screen, R.id.tvRejectRequest)
        assertTrue(idleUntil { wasAsked("invoice.reject") })
    }

    @Test
    fun acceptingAnInvoiceOpensItsSheetWhichAcceptsIt() {
        val screen = openChat(
            """{"message_id":"m2","chat_id":7,"created_at":1700000000,"message_type":"invoice",
            "payment":{"status":1,"amount":20000},"data":{"invoice_id":"92"},"confirmation":1,"user_id":"998901112233"}"""
        )
        // For an invoice message the accept action opens SendCodeDialog, whose button sends
        // invoice.accept.
        tapInMessage(screen, R.id.tvAccept)
        val sheet = sheet<SendCodeDialog>(screen)
        assertFalse(wasAsked("invoice.accept"))
        sheet.requireView().findViewById<View>(R.id.button).performClick()
        assertTrue(idleUntil { wasAsked("invoice.accept") })
    }

    @Test
    fun commentingAMessageOpensTheCommentSheetWhichSendsTheComment() {
        // An accepted request of the other side shows on the user's side, with its comment prompt.
        val screen = openChat(
            """{"message_id":"m3","chat_id":7,"created_at":1700000000,"message_type":"transfer_request",
            "payment":{"status":2,"amount":15000},"data":{"invoice_id":"93"},"confirmation":1,"user_id":"998901112233"}"""
        )
        tapInMessage(screen, R.id.llAddComment)
        val sheet = sheet<AddCommentDialog>(screen)
        // The comment is typed into the sheet's searchInput before addButton sends
        // chat.message.edit.
        sheet.requireView().findViewById<EditText>(R.id.searchInput).setText("For lunch")
        assertFalse(wasAsked("chat.message.edit"))
        sheet.requireView().findViewById<View>(R.id.addButton).performClick()
        assertTrue(idleUntil { wasAsked("chat.message.edit") })
    }
}
