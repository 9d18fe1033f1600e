/*
 * Drives the chat P2P transfer from launch to submit. It sets canned answers for the participant's
 * cards, the transfer limits and the send, stores one sender card in a freshly built local
 * database, and opens the route built by createP2pTransferIntent. Once the participant's name
 * shows and transfer.data has been asked for, it types 50000 through the amount field's SetText
 * action. It then waits for the transfer button to lose Disabled, clicks it, and checks the
 * chat.send.message request. Every check finds recorded requests by their leading method name.
 */
package uz.click.evo.screens.transfer.p2p

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R

/**
 * The P2P transfer at its route, opened as ComposeNavigator opens it for a chat: the participant's
 * card comes from the server (chat.participant.cards) and shows, a typed amount goes to the chat's
 * chat.send.message from the stored card to that card.
 */
@RunWith(RobolectricTestRunner::class)
class P2pTransferNavRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theParticipantsCardShowsAndATypedAmountIsSentToTheChat() {
        // Requests are appended as they arrive while the test reads the list; the copy-on-write
        // list allows both without locking.
        val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        // The card's card_number_hash equals the route's cardNumberHash. transfer.data's limits,
        // 1000 to 10000000, let the typed 50000 through.
        val answers = mapOf(
            "chat.participant.cards" to """[{"card_number":"8600 12** **** 3456","card_number_hash":"hash1",
                "cardholder":"ALI VALIEV","card_type":"UZCARD","last_used":true}]""",
            "transfer.data" to """{"percent":1,"send_min_limit":1000,"send_max_limit":10000000,"receive_min_limit":1000,"receive_max_limit":10000000}""",
            "chat.send.message" to """{"message_id":"t1","chat_id":7,"created_at":1700000000,"message_type":"transfer",
                "payment":{"status":1,"amount":50000},"read_status":1,"confirmation":1,"user_id":"998901112233"}""",
        )
        StartHost.answer("https://api.payments.example/evo/", answers, sent)
        // The result dialog plays its sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Clears the held instance so that init builds the database for this application before
        // the card is inserted.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // Card id 77 is the sender. Its name Salary must show, and 77 must come back as account_id
        // in the send.
        LocalDatabase.getInstanceDatabase().cardDao()
            .insertCards(listOf(Card(id = 77, cardName = "Salary", cardNumber = "8600 **** 7777", cardStatus = 1)))

        // chatId 7 must reappear as "chat_id":7 in both the cards request and the send request.
        val intent = ComposeNavigator.createP2pTransferIntent(
            StartHost.application(),
            P2pTransferNavRoute(chatId = 7, participant = "998901234567", cardNumberHash = "hash1", searchText = "Ali"),
        )
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Up to 50 rounds of 100 ms virtual time plus 100 ms real sleep. It returns quietly on
        // timeout, and the assertions after it report the failure.
        fun idleUntil(done: () -> Boolean) {
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (done()) return
                Thread.sleep(100)
            }
        }
        // Also waiting for transfer.data means the limits have been asked for before the amount is
        // typed.
        idleUntil { "ALI VALIEV" in StartHost.texts(activity) && sent.any { it.startsWith("transfer.data") } }
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.transfer_by_phone) in texts)
        assertTrue(texts.toString(), "ALI VALIEV" in texts && "Salary" in texts)
        // Shows that the cards were fetched for this chat, not just that some cards answer was
        // used.
        assertTrue(sent.toString(), sent.any { it.startsWith("chat.participant.cards") && "\"chat_id\":7" in it })

        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Merged nodes put a button's label and its click action on one node. The function is
        // called anew each time because the tree changes as the screen updates.
        fun nodes() = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // The first node that accepts SetText is taken as the amount field.
        val field = nodes().first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("50000"))
        val transfer = activity.getString(R.string.transfer)
        // A new lookup on every call, so the Disabled check below sees the current tree rather
        // than an old snapshot.
        fun button() = nodes().first { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == transfer }
        }
        // Clicks only once the button is enabled, that is, once the screen has accepted the
        // amount.
        idleUntil { !button().config.contains(SemanticsProperties.Disabled) }
        button().config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { sent.any { it.startsWith("chat.send.message") } }
        val request = sent.first { it.startsWith("chat.send.message") }
        // Substring checks on the raw request: chat 7, sender account 77, receiver hash1 and the
        // amount 50000.
        assertTrue(sent.toString(), "\"chat_id\":7" in request && "\"account_id\":77" in request && "hash1" in request && "50000" in request)
    }
}
