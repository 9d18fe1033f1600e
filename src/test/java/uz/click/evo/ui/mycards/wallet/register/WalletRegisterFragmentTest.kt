package uz.click.evo.ui.mycards.wallet.register

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.ui.personalize.PersonalizeActivity
import uz.click.evo.ui.personalize.PersonalizeState
import uz.click.evo.ui.personalize.PersonalizeViewModel
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The older onboarding's wallet step in its host PersonalizeActivity (nothing built adds it: the built
 * flow's wallet offer is WalletRegisterInfoActivity): it hides the skip button and, with the wallet
 * ticked, its next asks the shared view model for the birth-date step.
 */
@RunWith(RobolectricTestRunner::class)
class WalletRegisterFragmentTest {

    @Test
    fun anOpenedWalletGoesOnToTheBirthDate() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(PersonalizeActivity::class.java,
            PersonalizeActivity.createScreenIntent(caller, true)).setup().get()
        screen.supportFragmentManager.beginTransaction().add(R.id.fragment_container, WalletRegisterFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = ViewModelProvider(screen).get(PersonalizeViewModel::class.java)

        screen.findViewById<CheckBox>(R.id.chbOpenWallet).performClick()
        screen.findViewById<View>(R.id.btnNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, viewModel.isWalletOpen)
        assertEquals(PersonalizeState.DATE_PICKER, viewModel.personalizeState.value)
    }
}
