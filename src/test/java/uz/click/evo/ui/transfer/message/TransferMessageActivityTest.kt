/*
 * Robolectric tests that drive the transfer chat the way the app reaches it, with a fake JSON-RPC
 * server installed by StartHost.answer before any screen is built. Each test builds the activities
 * in the caller's order, then pumps the main looper and sleeps until the view model's LiveData
 * holds the expected state. Sleeping gives the network thread time to run, and idling delivers
 * what it posted. openChat is the shared setup for the first two tests. Pushes enter through
 * EvoMessagingService.onMessageReceived, just as a real delivery does.
 */
package uz.click.evo.ui.transfer.message

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import java.math.BigDecimal
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.firebase.messaging.RemoteMessage
import uz.click.evo.StartHost
import uz.click.evo.core.fcm.EvoMessagingService
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.myid.android.sdk.CardSource
import uz.myid.android.sdk.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The transfer chat opens the way its callers open it (the wrapper's createForChat, forwarded to
 * TransferMessageActivity) and shows the chat's messages that the server sends, through its view
 * model and repository; a transfer push for the chat brings its new message; a transfer push's banner tapped on
 * the root opens its chat through the transfer history's route. The server is a local interceptor
 * behind the app's JSON-RPC client: it answers chat.messages and chat.get.message (and chat.by.id, for the chat a
 * push names) with one message each and every other method with an error.
 */
@RunWith(RobolectricTestRunner::class)
class TransferMessageActivityTest {

    @After
    fun reset() {
        // Clears the shared Retrofit client after each test, so no client built against one test's
        // fake server is reused by the next test.
        AppServiceGenerator.retrofit = null
    }

    /**
     * Every message carries chat_id 7, the chat the tests open, and only message_id differs. The
     * id is pasted into the JSON unescaped, so it must not contain a quote.
     */
    private fun message(id: String) = """{"message_id":"$id","chat_id":7,"created_at":1700000000,"message_type":"transfer",
            "payment":{"status":2,"amount":15000},"read_status":1,"confirmation":1,"text":"Lunch","user_id":"998901112233"}"""

    /**
     * Opens the chat through the wrapper and waits for the first server message. Only
     * chat.messages and chat.get.message are answered here.
     */
    private fun openChat(): TransferMessageActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The database and the fake server must be ready before the screen is built, because the
        // screen loads its messages as soon as it is created.
        LocalDatabase.init(context)
        StartHost.answer("https://api.wallet-app.example/evo/", rpc = true) { method, _ ->
            when (method) {
                "chat.messages" -> """{"jsonrpc":"2.0","result":[${message("m1")}]}"""
                "chat.get.message" -> """{"jsonrpc":"2.0","result":${message("m2")}}"""
                else -> """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
            }
        }

        // A bare activity serves only as the Context that createForChat needs.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chat = TransferChat(chatId = 7, name = "Ali", participant = "8600123412341234", type = CardSource.CARD)
        val intent = TransferMessageWrapperActivity.createForChat(caller, chat)
        Robolectric.buildActivity(TransferMessageWrapperActivity::class.java, intent).setup()
        // The wrapper does not show the chat itself. It starts TransferMessageActivity, and that
        // started Intent is read back from the application's shadow.
        val forwarded = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(TransferMessageActivity::class.java.name, forwarded.component?.className)
        // The forwarded Intent, extras included, is what builds the real screen.
        val screen = Robolectric.buildActivity(TransferMessageActivity::class.java, forwarded).setup().get()

        val list = screen.findViewById<RecyclerView>(R.id.rvMessages)
        // Waits at most 100 × 20 ms = 2 s. return@repeat only ends the current pass, so once the
        // adapter has items, the remaining passes return at once without sleeping.
        repeat(100) {
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The screen is returned even if nothing arrived in time. The callers' asserts catch an
        // empty list.
        return screen
    }

    @Test
    fun chatOpenedByItsCallerShowsTheServersMessages() {
        val screen = openChat()
        val list = screen.findViewById<RecyclerView>(R.id.rvMessages)
        assertEquals("Ali", screen.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        // The list holds exactly m1, because chat.messages answers with a one-element array.
        assertEquals(listOf("m1"), screen.viewModel.items.value?.map { (it as Messages).messageId })
        assertEquals(1, list.adapter?.itemCount)
    }

    @Test
    fun aPushForTheChatBringsItsNewMessage() {
        val screen = openChat()
        // buildService(...).create() runs the service's onCreate before the push. The data names
        // chat 7 and m2, which is the id chat.get.message serves.
        Robolectric.buildService(EvoMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("evo@fcm.googleapis.com")
                .setData(mapOf("action" to "transfer", "chat_id" to "7", "message_id" to "m2")).build())
        // Waits until a second item appears: the size goes from 1 to 2 once m2 is fetched and
        // added.
        repeat(100) {
            if ((screen.viewModel.items.value?.size ?: 0) > 1) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The pushed message m2 comes before m1, so the new message goes to the head of the list.
        assertEquals(listOf("m2", "m1"), screen.viewModel.items.value?.map { (it as Messages).messageId })
    }

    @Test
    fun aTappedTransferPushOnTheRootOpensItsChat() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalDatabase.init(app)
        // This test serves its own server, because the push names a chat the screen has to fetch
        // by id.
        StartHost.answer("https://api.wallet-app.example/evo/", rpc = true) { method, body ->
            when {
                // The regex accepts chat_id, chatId, chatid or chat_Id followed by 7 and then a
                // comma or closing brace. So "chatId":7} matches, but "chat_id":70 does not.
                method == "chat.by.id" && Regex(""""chat_?[iI]d":7[,}]""").containsMatchIn(body) ->
                    """{"jsonrpc":"2.0","result":{"chat_id":7,"name":"Ali","participant":"8600123412341234","type":"card"}}"""
                method == "chat.messages" -> """{"jsonrpc":"2.0","result":[${message("m1")}]}"""
                else -> """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
            }
        }
        // The screens show push banners to a user who signs in with the fingerprint (BaseActivity2's filter).
        (StartHost.property(app, "settingsStorageLegacy") as SettingsStorageLegacy).useFingerprint = true
        // The navigator is the root that shows the push banner.
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The bundle form is used so the gcm.n.* keys give the message a notification part with a
        // body, which the banner displays.
        Robolectric.buildService(EvoMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("action", "transfer")
            putString("chat_id", "7")
            putString("message_id", "m1")
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "Ali sent you 15 000")
        }))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the banner slides in
        // Drains every activity started so far, so the next read of nextStartedActivity returns
        // only what the banner tap starts.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // R.id.card is the banner view that the tap lands on.
        StartHost.tap(root, root.findViewById(R.id.card))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // it shrinks away, then opens its target
        val history = shadowOf(app).nextStartedActivity
        assertEquals(TransferHistoryActivity::class.java.name, history?.component?.className)
        Robolectric.buildActivity(TransferHistoryActivity::class.java, history).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The history screen passes the chat on through further starts. follow walks that chain,
        // and its last activity is the chat screen.
        val screen = StartHost.follow(shadowOf(app).nextStartedActivity).last().activity as TransferMessageActivity
        repeat(100) {
            if (screen.viewModel.items.value?.isNotEmpty() == true) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        (StartHost.property(app, "settingsStorageLegacy") as SettingsStorageLegacy).useFingerprint = false
        assertEquals("Ali", screen.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        assertEquals(listOf("m1"), screen.viewModel.items.value?.map { (it as Messages).messageId })
    }

    /** A phone chat opened from search with the found card's hash (TransferSearchResultFragment) and an amount. */
    @Test
    fun aChatOpenedWithACardHashAndAnAmountPicksThatCardAndShowsTheAmount() {
        // Only chat.participant.cards is answered. Card h1 is marked last_used, so picking h2
        // shows that the passed hash outranks it.
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        StartHost.answer("https://api.wallet-app.example/evo/", rpc = true) { method, _ ->
            if (method == "chat.participant.cards") """{"jsonrpc":"2.0","result":[
                {"card_number":"8600 **** 1111","card_number_hash":"h1","cardholder":"Ali","last_used":true},
                {"card_number":"8600 **** 2222","card_number_hash":"h2","cardholder":"Ali"}]}"""
            else """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chat = TransferChat(chatId = 7, name = "Ali", participant = "998901112233", type = CardSource.PHONE)
        // setClass sends the Intent straight to TransferMessageActivity instead of the wrapper,
        // and AMOUNT carries the amount.
        val intent = TransferMessageWrapperActivity.createForChat(caller, chat, "h2", "h2")
            .setClass(caller, TransferMessageActivity::class.java).putExtra("AMOUNT", BigDecimal("15000"))
        val screen = Robolectric.buildActivity(TransferMessageActivity::class.java, intent).setup().get()
        // Waits up to 2 s for the view model to choose the card it will send to.
        repeat(100) {
            if (screen.viewModel.defaultSendToCard.value != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("h2", (screen.viewModel.defaultSendToCard.value as ParticipantCard).cardNumberHash)
        // An amount of 15000 is shown in the field as the plain digits "15000".
        assertEquals("15000", screen.findViewById<android.widget.EditText>(R.id.etAmount).text.toString())
    }

    /**
     * A debt's chat (DebtHistoryFragment's intent: the chat id and the amount) whose chat.by.id fails: the amount
     * enables the transfer button, and its tap and the chat's pushes read the chat that never came (a crash before).
     */
    @Test
    fun aDebtChatThatDidNotLoadTakesTheTapAndThePushes() {
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // Collects the method of every request. The fake server appends from its own thread while
        // the test reads on the main thread, hence the copy-on-write list.
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.wallet-app.example/evo/", rpc = true) { method, _ ->
            sent += method
            """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Chat 4242 is the id the later pushes name, so they target this screen.
        val intent = TransferMessageActivity.newIntent(caller, 3L, 4242L, BigDecimal("15000"))
        val screen = Robolectric.buildActivity(TransferMessageActivity::class.java, intent).setup().get()
        // The chat is asked for, and its error comes back through the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until chat.by.id has been requested.
        while ("chat.by.id" !in sent && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Then waits a further 50 × 20 ms = 1 s so the error answer can reach the view model.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("chat.by.id" in sent)
        // The failed fetch leaves the chat empty. The amount alone has to enable the button
        // checked next.
        assertNull(screen.viewModel.chat.value)

        val button = screen.findViewById<View>(R.id.btnTransfer)
        assertTrue(button.isEnabled)
        // The tap runs while the chat is still null.
        button.performClick()
        val service = Robolectric.buildService(EvoMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("evo@fcm.googleapis.com")
            .setData(mapOf("action" to "transfer", "chat_id" to "4242", "message_id" to "m3")).build())
        shadowOf(Looper.getMainLooper()).idle() // each push is posted, so the next would replace it before delivery
        service.onMessageReceived(RemoteMessage.Builder("evo@fcm.googleapis.com")
            .setData(mapOf("action" to "status_update", "chat_id" to "4242", "message_id" to "m3", "payment_status" to "2")).build())
        shadowOf(Looper.getMainLooper()).idle()
        // Takes a snapshot of the list, so the assert reads a fixed copy. The failure message
        // prints every method that was sent.
        val methods = sent.toList()
        // With no chat loaded, neither the tap nor the two pushes may send a message or fetch one.
        assertFalse(methods.toString(), "chat.send.message" in methods || "chat.get.message" in methods)
        assertFalse(screen.isFinishing)
    }
}
