package uz.click.evo.ui.transfer.message

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransferChat
import uz.myid.android.sdk.CardSource
import uz.myid.android.sdk.R

/**
 * A transfer from the chat screen: the user's card comes from the server (get.cards), is picked in
 * the card sheet, the amount is typed and the transfer button sends chat.send.message with that card's
 * account and the amount; the server's message comes into the chat. The server is a local interceptor
 * behind the app's JSON-RPC client (no MockWebServer in the offline repository).
 */
@RunWith(RobolectricTestRunner::class)
class ChatTransferTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(150) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun amountAndPickedCardAreSentAndTheSentTransferShows() {
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        var sent: String? = null
        StartHost.answer("https://api.wallet-app.example/evo/", rpc = true) { method, body ->
            val result = when (method) {
                "chat.messages" -> "[]"
                "get.cards" -> """[{"id":5,"card_name":"Salary","card_number":"8600 **** 1234","card_status":1}]"""
                "get.balance" -> """[{"account_id":5,"balance":500000}]"""
                "chat.send.message" -> {
                    sent = body
                    """{"message_id":"t1","chat_id":7,"created_at":1700000000,"message_type":"transfer",
                    "payment":{"status":2,"amount":15000},"read_status":1,"confirmation":1,"user_id":"998901112233"}"""
                }
                else -> null
            }
            if (result != null) """{"jsonrpc":"2.0","result":$result}"""
            else """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
        }

        val chat = TransferChat(chatId = 7, name = "Ali", participant = "8600123412341234", type = CardSource.CARD)
        val intent = Intent(ApplicationProvider.getApplicationContext(), TransferMessageActivity::class.java)
            .putExtra("CHAT", chat)
        val screen = Robolectric.buildActivity(TransferMessageActivity::class.java, intent).setup().get()

        // The card sheet opens from the card row and lists the server's card; picking it selects it.
        idleUntil { screen.viewModel.myCards.value?.isNotEmpty() == true && screen.viewModel.items.value != null }
        screen.findViewById<TextView>(R.id.tvCardName).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.findViewById<View>(R.id.cardPickerContainer)
        assertEquals(View.VISIBLE, sheet.visibility)
        val cards = sheet.findViewById<RecyclerView>(R.id.rvCards)
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 1920)
        cards.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, sheet.visibility)
        assertEquals(5L, screen.viewModel.selectedCard.value?.accountId)

        screen.findViewById<EditText>(R.id.etAmount).setText("15000")
        shadowOf(Looper.getMainLooper()).idle()
        val button = screen.findViewById<Button>(R.id.btnTransfer)
        assertTrue(button.isEnabled)
        button.performClick()
        idleUntil { screen.viewModel.items.value?.isNotEmpty() == true }

        // The picked card's account and the typed amount go out; the keys are matched either way, as
        // the JSON client writes @field:Json DTOs under their Kotlin names (see README).
        assertTrue(sent, Regex(""""(account_id|accountId)":5[,}]""").containsMatchIn(sent!!))
        assertTrue(sent, Regex(""""amount":"?15000""").containsMatchIn(sent!!))
        assertEquals(listOf("t1"), screen.viewModel.items.value?.map { (it as Messages).messageId })
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rvMessages).adapter?.itemCount)
    }
}
