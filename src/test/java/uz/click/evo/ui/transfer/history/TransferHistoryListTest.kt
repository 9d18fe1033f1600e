/*
 * Three tests of the transfer history list, each starting from a fresh local database and canned
 * server answers. The first two open the history activity, find the list fragment inside its
 * container fragment, and poll the adapter until the chat from chat.list arrives. One of them
 * checks the names shown; the other then searches for a text that matches nothing and expects a
 * lone empty-state header. The third starts the root navigator on its transfer section and types a
 * card number. It waits for the delayed search to show a row, taps it, follows into the chat and
 * sends a transfer.
 */
package uz.click.evo.ui.transfer.history

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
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
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.transfer.history.adapter.TransferAdapter
import uz.click.evo.ui.transfer.message.TransferMessageActivity
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.R
import uz.myid.android.sdk.SupportSection
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The transfer history (compose migration flag off) lists the chats of "chat.list" through TransferHistoryViewModel;
 * in the root's transfer section a card number typed into its search field is looked up by "chat.search", the
 * found chat's row opens the chat, and a transfer from it sends "chat.send.message".
 */
@RunWith(RobolectricTestRunner::class)
class TransferHistoryListTest {

    @After
    fun reset() {
        // Cleared after every test so no client set up here carries into the next.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theHistoryListShowsTheChatsLoadedFromTheServer() {
        // A chat left by an earlier test would show without the request; the list stores chat.list in transfer_user.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        StartHost.answer("https://api.payments.example/evo/",
            mapOf("chat.list" to """[{"chat_id":7,"name":"Aziz Karimov","participant":"998901112233","type":"phone"}]"""))
        val activity = Robolectric.buildActivity(TransferHistoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The container is found by its class name tag and the list by its own tag among the
        // container's child fragments; if either tag is missing, these casts fail on null.
        val container = activity.supportFragmentManager
            .findFragmentByTag(TransferHistoryContainerFragment::class.java.name) as TransferHistoryContainerFragment
        val list = container.childFragmentManager.findFragmentByTag("TransferHistoryListFragment") as TransferHistoryListFragment
        var chats = emptyList<String>()
        // Up to 100 rounds of draining the looper with a 20 ms real sleep, giving the asynchronous
        // load time to land.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            chats = (list.binding.recyclerView.adapter as TransferAdapter).items.filterIsInstance<TransferChat>().map { it.name }
            if (chats.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        // If the load never lands, chats stays empty and this assertion reports it.
        assertEquals(listOf("Aziz Karimov"), chats)
    }

    @Test
    fun aLongQueryThatMatchesNoChatOrContactShowsNothingFound() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        StartHost.answer("https://api.payments.example/evo/",
            mapOf("chat.list" to """[{"chat_id":7,"name":"Aziz Karimov","participant":"998901112233","type":"phone"}]"""))
        val activity = Robolectric.buildActivity(TransferHistoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val container = activity.supportFragmentManager
            .findFragmentByTag(TransferHistoryContainerFragment::class.java.name) as TransferHistoryContainerFragment
        val list = container.childFragmentManager.findFragmentByTag("TransferHistoryListFragment") as TransferHistoryListFragment
        val adapter = list.binding.recyclerView.adapter as TransferAdapter
        // Waits until the list holds items, so the search below runs against a loaded list.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (adapter.items.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        // The search goes straight to the view model, not through the text field; a single idle
        // must then be enough for the adapter to change.
        list.viewModel.search("Somebody not in the list")
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one item, the HeaderEmptyAll header, is expected; the items are printed on
        // failure.
        assertTrue(adapter.items.toString(), adapter.items.single() is TransferAdapter.HeaderEmptyAll)
    }

    @Test
    fun aCardNumberTypedInTheRootsTransferSectionOpensItsChatAndATransferFromItIsSent() {
        val app = StartHost.application()
        LocalDatabase.database = null
        LocalDatabase.init(app)
        val sent = CopyOnWriteArrayList<String>()
        // The handler answers every method: known ones are wrapped as a JSON-RPC result, and any
        // other gets an error with code -1. sent collects the requests, each starting with its
        // method name and a space, which the filters below rely on.
        StartHost.answer("https://api.payments.example/evo/", sent = sent, rpc = true) { method, _ ->
            when (method) {
                "chat.list", "chat.messages" -> "[]"
                "chat.search" -> """[{"chat_id":7,"name":"Ali","participant":"8600123412341234","type":"card"}]"""
                "get.cards" -> """[{"id":5,"card_name":"Salary","card_number":"8600 **** 1234","card_status":1}]"""
                "chat.send.message" -> """{"message_id":"t1","chat_id":7,"created_at":1700000000,"message_type":"transfer",
                    "payment":{"status":2,"amount":15000},"read_status":1,"confirmation":1,"user_id":"998901112233"}"""
                else -> null
            }?.let { """{"jsonrpc":"2.0","result":$it}""" } ?: """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
        }
        // The caller activity is only built, not set up; it serves as the context for
        // createTransferIntent.
        val caller = Robolectric.buildActivity(Activity::class.java).get()
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, NavigationIntents.createTransferIntent(caller)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The transfer section is the fragment tagged with SupportSection.TRANSFER.name, and the
        // list sits among its children.
        val list = root.supportFragmentManager.findFragmentByTag(SupportSection.TRANSFER.name)!!
            .childFragmentManager.findFragmentByTag("TransferHistoryListFragment") as TransferHistoryListFragment

        list.binding.editText.setText("8600123412341234")
        // The view model asks the server once the text has stood for a second.
        var row: View? = null
        // Each round advances looper time by 100 ms, so the one-second wait passes in about ten
        // rounds; the row exists as a view holder only after a layout pass.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            StartHost.layOut(root)
            row = list.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.cvContent)
            if (row != null) return@repeat
            Thread.sleep(20)
        }
        // Drains the starts recorded earlier, so the next started activity read is the one the tap
        // opens.
        while (shadowOf(app).nextStartedActivity != null) Unit
        StartHost.tap(root, row!!)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TransferMessageWrapperActivity::class.java.name, opened?.component?.className)
        // follow walks the started intents, and its last activity is the chat screen.
        val chat = StartHost.follow(opened).last().activity as TransferMessageActivity
        // The amount is typed only once a card is selected, and that card comes from the get.cards
        // answer.
        repeat(100) {
            if (chat.viewModel.selectedCard.value != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        chat.findViewById<EditText>(R.id.etAmount).setText("15000")
        StartHost.tap(chat, chat.findViewById(R.id.btnTransfer))
        var transfer: String? = null
        repeat(100) {
            transfer = sent.firstOrNull { it.startsWith("chat.send.message ") }
            if (transfer != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Both the search request carrying the typed number and the transfer request are checked.
        assertTrue("$sent", sent.any { it.startsWith("chat.search ") && "8600123412341234" in it })
        // Keys match in snake or camel case and the amount as a number or quoted string, e.g.
        // "chat_id":7, or "chatId":7} both pass.
        assertTrue("$transfer", Regex(""""(chat_id|chatId)":7[,}]""").containsMatchIn(transfer!!) &&
            Regex(""""amount":"?15000""").containsMatchIn(transfer!!))
    }
}
