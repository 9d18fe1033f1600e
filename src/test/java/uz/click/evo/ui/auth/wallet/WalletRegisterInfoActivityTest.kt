/*
 * Opens the wallet offer with the arguments the identification offer's Skip uses and clicks
 * Continue. It then idles the main looper until some activity has started and checks that it is
 * the birth-date step carrying KEY_IS_SKIP_VPN true.
 */
package uz.click.evo.ui.auth.wallet

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.ui.personalize.wallet.WalletDatePickerActivity

/**
 * The wallet offer as the identification offer's Skip opens it (not identified): Continue opens the birth-date
 * step, which gets the offer's VPN flag.
 */
@RunWith(RobolectricTestRunner::class)
class WalletRegisterInfoActivityTest {

    @Test
    fun continueOpensTheBirthDateStep() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(WalletRegisterInfoActivity::class.java,
            WalletRegisterInfoActivity.show(host, false, true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<View>(R.id.continueButton)!!.performClick()
        var next: Intent? = null
        // Up to 100 looper idles with no sleep, so only main-thread work advances. next stays null
        // if nothing starts, and the assertion below then fails.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(screen).nextStartedActivity
            if (next != null) break
        }
        assertEquals(WalletDatePickerActivity::class.java.name, next?.component?.className)
        assertEquals(true, next?.getBooleanExtra("KEY_IS_SKIP_VPN", false))
    }
}
