package uz.click.evo.ui.offline.clickpasspin

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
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
import uz.click.evo.data.local.dto.promo.Promo5kData
import uz.click.evo.ui.EvoApplication
import uz.click.evo.ui.offline.dialog.GoOfflineDialog
import uz.click.evo.ui.promo.promo5k.Promo5KActivity
import uz.click.evo.ui.qrcode.FastPaymentActivity
import uz.click.evo.utils.views.NumberPad
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older Click Pass PIN: opened by its companion's intent while the app is online, the PIN typed on
 * its pad goes to login and online Click Pass opens in its place; the offline dialog's Click Pass opens
 * it for the offline check only.
 */
@RunWith(RobolectricTestRunner::class)
class ClickPassPinEntryActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun thePinTypedOnlineIsSentByLoginAndOpensClickPass() {
        val requests = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/") { method, _ ->
            requests += method
            """{"session_key":"session-1"}"""
        }
        EvoApplication.goOffline.value = false
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(ClickPassPinEntryActivity::class.java, ClickPassPinEntryActivity.instance(host))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The pad is added to numpad once it is laid out.
        val pad = activity.findViewById<FrameLayout>(R.id.numpad).getChildAt(0) as NumberPad
        listOf(R.id.keyOne, R.id.keyTwo, R.id.keyThree, R.id.keyFour, R.id.keyFive).forEach { pad.findViewById<View>(it).performClick() }
        // The clock stays still: after 4 s without an answer the PIN would be checked locally instead.
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("login"), requests)
        assertEquals(FastPaymentActivity::class.java.name, next?.component?.className)
        assertFalse(next.hasExtra("OFFLINE"))
    }

    @Test
    fun theOfflineDialogsClickPassOpensItOnlyOffline() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(Promo5KActivity::class.java, Promo5KActivity.getInstance(host, Promo5kData()))
            .setup().get()
        EvoApplication.goOffline.value = true
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag(GoOfflineDialog::class.java.name) as GoOfflineDialog
        dialog.requireView().findViewById<View>(R.id.header).performClick()
        EvoApplication.goOffline.value = false

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ClickPassPinEntryActivity::class.java.name, next?.component?.className)
        assertTrue(next.getBooleanExtra(ClickPassPinEntryActivity.ONLY_OFFLINE, false))
    }
}
