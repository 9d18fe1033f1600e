/*
 * Seeds the database's loyalty card table, stubs loyalty_card.list with an empty list, and opens
 * the info screen by card id. One test waits for the title to show the chosen card, confirms
 * deletion through the dialog tagged delete_confirm_dialog, and checks both the remove request and
 * the deleted message. Another opens a card whose code is empty and expects the barcode fragment
 * to show after the barcode image is tapped. The third makes remove throw and checks that no
 * exception escapes to the thread, that loading ends, and that the screen stays open.
 */
package uz.click.evo.ui.loyaltycard.loyaltyinfo

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.time.Duration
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
import uz.click.evo.data.local.entity.LoyaltyCardData
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stored loyalty card opened as the card list opens it (its id): it shows its title; deleting it
 * after the confirmation sends its id and then tells that the card is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardInfoActivityTest {

    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theCardShowsAndIsDeletedAfterTheConfirmation() {
        // loyalty_card.list answers with an empty list, so the seeded rows below are the only
        // source of the cards.
        StartHost.answer("https://api.service.example/evo/", mapOf("loyalty_card.list" to "[]"), sent)
        LocalDatabase.getInstanceDatabase().loyaltyCardDao().updateCards(listOf(
            LoyaltyCardData(id = "a", code = "2001", cardNumber = "2001", title = "Korzinka"),
            LoyaltyCardData(id = "b", code = "3002", cardNumber = "3002", title = "Makro")))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Opening b, the second seeded card, checks that the screen selects by id rather than
        // taking the first row.
        val intent = LoyaltyCardInfoActivity.createIntent(host, "b", false)
        val screen = Robolectric.buildActivity(LoyaltyCardInfoActivity::class.java, intent).setup().get()
        val title = screen.findViewById<TextView>(R.id.tvTitle)
        // The expected title is formatted from the same string resource, so the comparison holds
        // in any locale.
        val shown = screen.getString(R.string.loyalty_card_info_title, "Makro")
        waitFor { title.text.toString() == shown }
        assertEquals(shown, title.text.toString())

        StartHost.tap(screen, screen.findViewById(R.id.ivDelete))
        val confirm = screen.supportFragmentManager.findFragmentByTag("delete_confirm_dialog") as DialogFragment
        confirm.requireView().findViewById<View>(R.id.c).performClick()
        waitFor { screen.supportFragmentManager.findFragmentByTag("") != null }
        // single requires exactly one remove request, and it must name card b.
        val remove = sent.single { it.startsWith("loyalty_card.remove ") }
        assertTrue(remove, remove.contains("\"id\":\"b\""))
        val done = screen.supportFragmentManager.findFragmentByTag("") as DialogFragment
        // The done dialog carries its text in the TITLE argument.
        assertEquals(screen.getString(R.string.loyalty_card_deleted_message), done.requireArguments().getString("TITLE"))
    }

    @Test
    fun aCardWithAnEmptyCodeOpensItsBarcode() {
        StartHost.answer("https://api.service.example/evo/", mapOf("loyalty_card.list" to "[]"))
        LocalDatabase.getInstanceDatabase().loyaltyCardDao().updateCards(listOf(
            LoyaltyCardData(id = "c", code = "", cardNumber = "4003", title = "Havas")))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(LoyaltyCardInfoActivity::class.java, LoyaltyCardInfoActivity.createIntent(host, "c", false)).setup().get()
        // Waits for the view model to hold the card so the barcode tap acts on loaded data.
        waitFor { screen.viewModel.cardData.value != null }

        screen.findViewById<View>(R.id.ivBarcode).performClick()
        // Advances 100 ms so fragment work posted by the tap completes before isVisible is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(screen.supportFragmentManager.findFragmentByTag(LoyaltyCardBarcodeFragment::class.java.name)!!.isVisible)
    }

    @Test
    fun aFailedDeletionKeepsTheCardOpen() {
        // The handler throws an IOException for loyalty_card.remove to stand for an offline
        // network, and returns null for every other method.
        StartHost.answer("https://api.service.example/evo/", mapOf("loyalty_card.list" to "[]")) { method, _ ->
            if (method == "loyalty_card.remove") throw java.io.IOException("offline") else null
        }
        LocalDatabase.getInstanceDatabase().loyaltyCardDao().updateCards(listOf(
            LoyaltyCardData(id = "b", code = "3002", cardNumber = "3002", title = "Makro")))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(LoyaltyCardInfoActivity::class.java, LoyaltyCardInfoActivity.createIntent(host, "b", false)).setup().get()
        waitFor { screen.viewModel.cardData.value != null }

        // An exception from work run on this thread while idling would otherwise escape the test.
        // Swapping in a collecting handler records it instead, and finally restores the previous
        // handler even if a step throws.
        val crashes = CopyOnWriteArrayList<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            StartHost.tap(screen, screen.findViewById(R.id.ivDelete))
            val confirm = screen.supportFragmentManager.findFragmentByTag("delete_confirm_dialog") as DialogFragment
            confirm.requireView().findViewById<View>(R.id.c).performClick()
            // Stops on the first collected crash or once removeLoading has turned false.
            waitFor { crashes.isNotEmpty() || screen.viewModel.removeLoading.value == false }
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        // Comparing against an empty list makes a failure print the collected exceptions.
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(false, screen.viewModel.removeLoading.value)
        assertFalse(screen.isFinishing)
    }

    /**
     * Up to 200 rounds of advancing the looper clock by 20 ms, checking, then sleeping 20 ms of
     * real time.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }
}
