package uz.click.evo.ui.mycards.wallet.register

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.ui.personalize.PersonalizeActivity
import uz.click.evo.ui.personalize.wallet.WalletDatePickerActivity
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The onboarding's wallet step: PersonalizeActivity opens on it with its skip button hidden; with
 * the wallet ticked, next opens the birth-date screen that creates the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletRegisterFragmentTest {

    @Test
    fun anOpenedWalletGoesOnToTheBirthDate() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(PersonalizeActivity::class.java,
            PersonalizeActivity.createScreenIntent(caller, true)).setup().get()
        var tries = 0
        while (screen.findViewById<View>(R.id.chbOpenWallet) == null && tries++ < 100) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvOpenWallet).visibility)
        assertTrue(screen.findViewById<View>(R.id.btnContinue).visibility != View.VISIBLE)

        screen.findViewById<CheckBox>(R.id.chbOpenWallet).performClick()
        screen.findViewById<View>(R.id.btnNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(WalletDatePickerActivity::class.java.name, next?.component?.className)
        assertEquals(true, next?.getBooleanExtra("KEY_IS_SKIP_VPN", false))
    }
}
