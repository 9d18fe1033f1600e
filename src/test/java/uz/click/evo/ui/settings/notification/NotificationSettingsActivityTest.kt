/*
 * Opens the subscriptions settings Activity against answers registered with StartHost and checks
 * three of its rows. open registers the answers and the shared sent list before building the
 * Activity, and waitUntil drives the main looper until a condition holds. The tests check that the
 * regular-payments switch flips the stored flag, that turning renewal on sends one renewal request
 * for the subscription named in the info answer, and that the footer row starts
 * RegularPaymentsActivity.
 */
package uz.click.evo.ui.settings.notification

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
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
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.ui.regular_payments.RegularPaymentsActivity
import java.util.concurrent.CopyOnWriteArrayList

/** The subscriptions settings (`/app/notifications`): the regular-payments switch is stored, its row opens the list, the Yandex Plus renewal switch is sent. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {

    /**
     * JUnit creates a new test-class instance for each test, so this list starts empty in every
     * test. It collects each request sent to the registered answers.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    private fun open(answers: Map<String, String> = emptyMap()): NotificationSettingsActivity {
        // Registered before the Activity is built, so any request the Activity makes while
        // starting already finds these answers.
        StartHost.answer("https://api.payments.example/evo/", answers, sent)
        val intent = Intent(StartHost.application(), NotificationSettingsActivity::class.java)
        return Robolectric.buildActivity(NotificationSettingsActivity::class.java, intent).setup().get()
    }

    /**
     * Runs up to 200 rounds, and each round runs pending main-looper tasks, checks done, then
     * sleeps 20 ms for background work. It returns quietly on timeout and leaves the failure to
     * the assertion that follows.
     */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theRegularPaymentsSwitchIsStored() {
        val screen = open()
        // Reads the application's settingsStorageLegacy member through StartHost.property; this is
        // the store the switch must write.
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy") as SettingsStorageLegacy
        val switch = screen.findViewById<CompoundButton>(R.id.secondSwitch)
        // The starting value is read rather than assumed, so the test holds whatever the flag was.
        // The click must turn true into false or false into true.
        val before = settings.isEnabledRegularPayment
        assertEquals(before, switch.isChecked)

        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(!before, settings.isEnabledRegularPayment)
    }

    @Test
    fun turningTheRenewalOnIsSent() {
        // The info answer has renewal false, so the switch starts off.
        val screen = open(mapOf("subscription.yandex.info" to
            """{"id":"sub-7","name":"Plus","description":"Music and films","is_subscribed":true,"renewal":false}"""))
        // The wait needs both the info request and a visible actionRow, because the note text and
        // the switch are checked next.
        waitUntil { sent.any { it.startsWith("subscription.yandex.info ") } && screen.findViewById<View>(R.id.actionRow).visibility == View.VISIBLE }
        assertEquals("Music and films", screen.findViewById<TextView>(R.id.noteText).text.toString())
        val switch = screen.findViewById<CompoundButton>(R.id.thirdSwitch)
        assertEquals(false, switch.isChecked)

        switch.performClick()
        val on = screen.getString(R.string.autoRenewOnText)
        waitUntil { screen.findViewById<TextView>(R.id.descriptionText).text.toString() == on }
        // single fails on zero or on several renewal requests. The one request must name
        // subscription sub-7 from the info answer and action on.
        val renewal = sent.single { it.startsWith("subscription.yandex.renewal ") }
        assertTrue(renewal, renewal.contains("\"subscription_id\":\"sub-7\"") && renewal.contains("\"action\":\"on\""))
        assertEquals(on, screen.findViewById<TextView>(R.id.descriptionText).text.toString())
    }

    @Test
    fun theRegularPaymentsRowOpensTheirList() {
        val screen = open()
        StartHost.tap(screen, screen.findViewById(R.id.footerRow))
        // nextStartedActivity removes and returns the first queued started Intent, and its
        // component must be RegularPaymentsActivity.
        assertEquals(RegularPaymentsActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
