package uz.click.evo.ui.personalize.wallet

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.personalize.PersonalizeActivity

/**
 * The older registration's birth-date step, opened as the identification offer opens it: the hint shows, the
 * wheels show a date 34 years back; Continue (tapped where it is laid out, under the back row) creates the wallet with it (wallet.create, midnight UTC), reloads
 * the cards, sends it as the profile's birth date (settings.change.profile) and opens the onboarding as a new
 * task. Drawn natively: the wheels' rows are as wide as their text (see WalletBirthDateTest).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletDatePickerActivityTest {

    private val sent = java.util.concurrent.CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun continueCreatesTheWalletWithTheShownBirthDateAndOpensTheOnboarding() {
        StartHost.answer("https://api.service.example/evo/",
            mapOf("wallet.create" to """{"card_number":"8600 12** **** 3456","account_id":4401}"""), sent)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(WalletDatePickerActivity::class.java,
            WalletDatePickerActivity.createIntent(host, true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentByTag("WalletNotification") != null)
        val shown = screen.findViewById<TextView>(R.id.dateTv)!!.text.toString()
        val expected = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { add(Calendar.YEAR, -34) }
        assertEquals(SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(expected.time), shown)

        StartHost.tap(screen, screen.findViewById<View>(R.id.btnContinue)!!)
        var next: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(screen).nextStartedActivity
            if (next != null) break
            Thread.sleep(20)
        }
        val create = sent.single { it.startsWith("wallet.create ") }
        val seconds = Regex("\"birthdate\":(\\d+)").find(create)!!.groupValues[1].toLong()
        assertEquals(shown, SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(seconds * 1000)))
        assertEquals(0L, seconds % 86_400)
        val order = sent.map { it.substringBefore(' ') }
        assertTrue(sent.toString(), order.indexOf("wallet.create") < order.indexOf("settings.change.profile"))
        assertTrue(sent.toString(), sent.single { it.startsWith("settings.change.profile ") }.contains("\"birthdate\":$seconds"))
        assertEquals(PersonalizeActivity::class.java.name, next?.component?.className)
        assertEquals(true, next?.getBooleanExtra("KEY_IS_SKIP_VPN", false))
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next!!.flags)
        assertTrue(screen.isFinishing)
    }
}
