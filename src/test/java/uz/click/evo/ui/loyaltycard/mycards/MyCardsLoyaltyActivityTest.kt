/*
 * Opens the loyalty card list through the host's openLoyaltyCards extension, online or offline,
 * against a stub that answers loyalty_card.list. The online test checks that the titles render in
 * the server's order and that tapping the second row starts the info activity with that card's id.
 * The offline test checks that the add-card container is gone and that the started intent carries
 * the offline flag. Helpers build whatever activity the recorded intent names, read the
 * RecyclerView's attached children, and poll with layout between checks.
 */
package uz.click.evo.ui.loyaltycard.mycards

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoActivity
import uz.myid.android.sdk.openLoyaltyCards

/** The loyalty cards opened by "all cards", online (the main screen) and offline (Click Pass): the server's cards are listed and a tap opens that card. */
@RunWith(RobolectricTestRunner::class)
class MyCardsLoyaltyActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theServersCardsAreListedAndATapOpensTheCard() {
        StartHost.answer("https://api.service.example/evo/", mapOf("loyalty_card.list" to """[
            {"id":"a","title":"Korzinka","card_number":"2001","code":"2001"},
            {"id":"b","title":"Makro","card_number":"3002","code":"3002"}]"""))
        val screen = open(offline = false)
        waitFor(screen) { rows(screen).size == 2 }
        assertEquals(listOf("Korzinka", "Makro"), rows(screen).map { it.findViewById<TextView>(R.id.titleText).text.toString() })

        // The second row is tapped so the extra must be b, which proves the tap maps to its own
        // card rather than the first.
        rows(screen)[1].performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LoyaltyCardInfoActivity::class.java.name, next.component?.className)
        assertEquals("b", next.getStringExtra("LOYALTY_CARD"))
    }

    /** Click Pass offline ("all cards" with isOnline false): no add-card entry, and a tap opens the card offline. */
    @Test
    fun offlineTheAddEntryIsHiddenAndATapOpensTheCardOffline() {
        StartHost.answer("https://api.service.example/evo/", mapOf("loyalty_card.list" to """[
            {"id":"a","title":"Korzinka","card_number":"2001","code":"2001"}]"""))
        val screen = open(offline = true)
        waitFor(screen) { rows(screen).size == 1 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.linearLayout).visibility)

        rows(screen)[0].performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals("a", next.getStringExtra("LOYALTY_CARD"))
        // The key is read exactly as spelled here, so it has to match the key the list screen
        // writes.
        assertEquals(true, next.getBooleanExtra("IS_OFFLINE ", false))
    }

    /**
     * The class comes from the recorded intent's component, so the test follows whichever screen
     * openLoyaltyCards targets; the cast assumes that screen is an Activity.
     */
    private fun open(offline: Boolean): Activity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.openLoyaltyCards(offline)
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Returns only the attached children, that is, rows laid out on screen, not every adapter
     * item.
     */
    private fun rows(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Up to 200 rounds of advancing the looper by 20 ms, laying out so rows become children,
     * checking, then sleeping 20 ms.
     */
    private fun waitFor(activity: Activity, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            StartHost.layOut(activity)
            if (done()) return
            Thread.sleep(20)
        }
    }
}
