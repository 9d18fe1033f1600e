package uz.click.evo.ui.mycards.wallet

import air.com.ssdsoftwaresolutions.clickuz.R
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.myid.android.sdk.openCreateWallet

/** The wallet's creation, opened as the root tabs open it: a tap on its offer row opens the wallet offer, and the date wheels below it are on screen (drawn natively: see WalletBirthDateTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateWalletActivityTest {

    @Test
    fun theOfferRowOpensTheWalletOffer() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.openCreateWallet(addWallet = false)
        val screen = Robolectric.buildActivity(CreateWalletActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(screen).nextStartedActivity != null) Unit

        StartHost.tap(screen, screen.findViewById(R.id.clickMeBlock))
        val started = generateSequence { shadowOf(screen).nextStartedActivity }
            .joinToString { i -> i.toUri(0) + i.extras?.keySet()?.joinToString { i.extras?.get(it).toString() } }
        assertTrue(started, "offerwallet" in started)
        assertTrue("the year wheel below the row is on screen", screen.findViewById<View>(R.id.yearPicker).getGlobalVisibleRect(Rect()))
    }
}
