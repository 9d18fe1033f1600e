/*
 * Opens the card transfer at a TransferNavRoute marked as a Visa transfer. It sets canned answers
 * for transfer.data and transfer.card and stores one sender card in a freshly built local
 * database. After the sender card's name shows and the limits have been asked for, it types 50000
 * into the first settable text field and waits until the transfer button is enabled. It then
 * clicks the button and checks that the transfer.card request names account 77, the receiver hash
 * and the amount.
 */
package uz.click.evo.screens.transfer.transfer

import android.content.Intent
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
import uz.myid.android.sdk.R

/** The Visa transfer screen at its route: the stored card and the receiver show, a typed amount goes to the server's transfer.card. */
@RunWith(RobolectricTestRunner::class)
class TransferRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTypedAmountIsSentToTheReceiverCard() {
        // Requests are matched by their leading method name; the copy-on-write list can take
        // appends while the test iterates it.
        val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        // transfer.card's answer is what the click receives; transfer.data supplies limits from
        // 1000 to 10000000 that admit 50000.
        val answers = mapOf(
            "transfer.data" to """{"percent":1,"send_min_limit":1000,"send_max_limit":10000000,"receive_min_limit":1000,"receive_max_limit":10000000}""",
            "transfer.card" to """{"payment_id":5,"payment_status":1,"payment_status_description":"Processing"}""",
        )
        StartHost.answer("https://api.payments.example/evo/", answers, sent)
        // The result dialog plays its sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Reset before init so that cardDao is read from the instance init builds here.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        LocalDatabase.getInstanceDatabase().cardDao()
            .insertCards(listOf(Card(id = 77, cardName = "Salary", cardNumber = "8600 **** 7777", cardStatus = 1)))

        // The route goes straight in as the start_destination extra. cardNumberHash hash1 must
        // reach transfer.card, and receiverName must show on screen.
        val intent = Intent(StartHost.application(), ComposeActivity::class.java).putExtra(
            "start_destination",
            TransferNavRoute(searchText = "4000 12** **** 3456", cardNumberHash = "hash1", receiverName = "JOHN DOE",
                isVisaTransfer = true, cardType = "VISA"),
        )
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Returns after at most 50 rounds, about 5 s of virtual time, whether or not done ever
        // held.
        fun idleUntil(done: () -> Boolean) {
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (done()) return
                Thread.sleep(100)
            }
        }
        // Salary is the stored card's name, so seeing it means the card list was read from the
        // database.
        idleUntil { "Salary" in StartHost.texts(activity) && sent.any { it.startsWith("transfer.data") } }
        val texts = StartHost.texts(activity)
        // This title is checked where the P2P test checks transfer_by_phone, telling the card form
        // from the phone form.
        assertTrue(texts.toString(), activity.getString(R.string.transfer_by_card) in texts)
        assertTrue(texts.toString(), "JOHN DOE" in texts && "Salary" in texts)

        // Finds the first Compose root in the view tree, searching depth first.
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun nodes() = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val field = nodes().first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("50000"))
        val transfer = activity.getString(R.string.transfer)
        // On the merged tree the clickable node also holds its label; orEmpty keeps nodes without
        // text from throwing.
        fun button() = nodes().first { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == transfer }
        }
        // first throws NoSuchElementException if the button leaves the tree during the wait.
        idleUntil { !button().config.contains(SemanticsProperties.Disabled) }
        button().config[SemanticsActions.OnClick].action!!.invoke()
        // Waits on the recorded list rather than on the screen, since only the request is checked.
        idleUntil { sent.any { it.startsWith("transfer.card") } }
        val request = sent.first { it.startsWith("transfer.card") }
        assertTrue(sent.toString(), "\"account_id\":77" in request && "hash1" in request && "50000" in request)
    }
}
