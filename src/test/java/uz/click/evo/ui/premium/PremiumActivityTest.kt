/*
 * Resolves the premium link through DeepLinkNavigator, opens PremiumActivity with the resolved
 * intent and taps its back row.
 */
package uz.click.evo.ui.premium

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.myid.android.sdk.DeepLinkNavigator

/** The premium screen, opened from its link: a tap on its back row closes it. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {

    @Test
    fun theBackRowClosesTheScreen() {
        // Only created, not set up, because it serves just as the context for resolving the link.
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // The second value of the pair is the intent for the link, and !! fails the test when none
        // resolves.
        val intent = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/click-premium")).second!!
        val screen = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        // Runs what the screen posted during setup before the tap.
        shadowOf(Looper.getMainLooper()).idle()

        StartHost.tap(screen, screen.findViewById<View>(R.id.backButton))
        assertTrue(screen.isFinishing)
    }
}
