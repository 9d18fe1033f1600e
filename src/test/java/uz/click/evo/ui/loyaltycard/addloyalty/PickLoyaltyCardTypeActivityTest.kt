/*
 * Obtains the picker's intent from the host's openPickLoyaltyCardType extension and builds the
 * picker against a stub that answers loyalty_card.partners with two partners. It then waits for
 * rows to appear. Tapping the first row must start the add activity with that partner's id and
 * title as extras and must finish the picker. On every round, waitFor both advances the main
 * looper and lays out the activity.
 */
package uz.click.evo.ui.loyaltycard.addloyalty

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
import uz.myid.android.sdk.openPickLoyaltyCardType

/** The loyalty programme picker lists the server's partners; picking one opens the add screen for it and closes the picker. */
@RunWith(RobolectricTestRunner::class)
class PickLoyaltyCardTypeActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aPickedPartnerOpensTheAddScreen() {
        StartHost.answer("https://api.service.example/evo/", mapOf("loyalty_card.partners" to """[
            {"id":"p1","title":"Korzinka","logo":"https://img.example/k.png","icon":"k"},
            {"id":"p2","title":"Makro","logo":"https://img.example/m.png","icon":"m"}]"""))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The extension starts an activity on the host; Robolectric records it instead of
        // launching it, so the intent is read back and built here.
        host.openPickLoyaltyCardType()
        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(PickLoyaltyCardTypeActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor(screen) { list.childCount > 0 }

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(AddLoyaltyCardActivity::class.java.name, next.component?.className)
        // Row 0 is the first partner in the stub, so its id is p1.
        assertEquals("p1", next.getStringExtra("PARTNER_ID"))
        assertEquals("Korzinka", next.getStringExtra("TITLE"))
        assertTrue(screen.isFinishing)
    }

    /**
     * Up to 200 rounds. idleFor advances the looper clock by 20 ms so delayed posts run, then
     * layOut turns bound items into child views, then the check runs, and a real 20 ms sleep
     * leaves time for background work.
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
