/*
 * Opens the identification offer with the flag true and taps Identify, which must start
 * IdentificationDataActivity for a result. An OK result with an empty intent is then fed back. The
 * next activity started afterwards must be the birth-date step carrying KEY_IS_SKIP_VPN true.
 */
package uz.click.evo.ui.auth.identification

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
import uz.click.evo.ui.identification.identificationdata.IdentificationDataActivity
import uz.click.evo.ui.personalize.wallet.WalletDatePickerActivity
import uz.click.evo.StartHost

/**
 * The identification offer: Identify opens the identification; when it comes back done with no further step
 * named, the birth-date step opens with the offer's VPN flag.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationInfoActivityTest {

    @Test
    fun identifyingThenOpensTheBirthDateStep() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(IdentificationInfoActivity::class.java,
            IdentificationInfoActivity.createIntent(host, true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        StartHost.tap(screen, screen.findViewById<View>(R.id.btnIdentify)!!)
        // The identification is started for a result, so it is read from the for-result queue.
        val identification = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(IdentificationDataActivity::class.java.name, identification.component?.className)

        // An empty result intent names no further step.
        shadowOf(screen).receiveResult(identification, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        // Drains started activities, skipping any IdentificationDataActivity entries; it is null
        // when none other was started.
        val next = generateSequence { shadowOf(screen).nextStartedActivity }
            .firstOrNull { it.component?.className != IdentificationDataActivity::class.java.name }
        assertEquals(WalletDatePickerActivity::class.java.name, next?.component?.className)
        assertEquals(true, next?.getBooleanExtra("KEY_IS_SKIP_VPN", false))
    }
}
