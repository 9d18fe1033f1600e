/*
 * Follows the status screen's redirect for a blocked identification under Robolectric. The host
 * opens the status through openIdentificationStatus, and the started intent's class is loaded by
 * name and built. The test polls until that screen starts its next activity, which must be the
 * blocked screen, and checks that the status screen finished. The blocked screen is then built
 * from that intent, and a tap on its close button must finish it.
 */
package uz.click.evo.ui.identification.payment

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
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
import uz.myid.android.sdk.openIdentificationStatus

/** A blocked identification: the status screen, told so by the server, opens the blocked screen in its place; its close button closes it. */
@RunWith(RobolectricTestRunner::class)
class IdentificationBlockedActivityTest {

    @After
    fun reset() {
        // Clears the static retrofit field so the canned client does not carry over.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aBlockedStatusOpensTheBlockedScreenThatCloses() {
        // An identification_status of 6 is the value this test pairs with the blocked screen.
        StartHost.answer("https://api.service.example/evo/", mapOf("identification.status" to """{"identification_status":6,"is_identified":false}"""))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.openIdentificationStatus("settings")
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out FragmentActivity>
        val status = Robolectric.buildActivity(cls, intent).setup().get()
        var next: Intent? = null
        // Up to 200 rounds of 20 ms looper time plus a 20 ms sleep; the loop stops at the first
        // started intent.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            next = shadowOf(status).nextStartedActivity
            if (next != null) break
            Thread.sleep(20)
        }
        assertEquals(IdentificationBlockedActivity::class.java.name, next?.component?.className)
        assertTrue(status.isFinishing)

        val blocked = Robolectric.buildActivity(IdentificationBlockedActivity::class.java, next).setup().get()
        blocked.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(blocked.isFinishing)
    }
}
