/*
 * Checks the birth date that wallet creation and activation send, as seconds since the epoch for
 * midnight UTC of the wheels' date. birthDate computes the expected start value from today's local
 * day and month 35 years back. open builds whatever activity the host started, and waitUntil polls
 * the looper. turn scrolls a wheel's inner list by a whole number of row widths and runs frames
 * until it settles. Each test checks the shown date, checks the agreement switch, submits, then
 * finds its single request in sent.
 */
package uz.click.evo.ui.mycards.wallet

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity
import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivatedDialog
import uz.myid.android.sdk.openActivateWallet
import uz.myid.android.sdk.openCreateWallet
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The wallet's creation and activation send the birth date their day, month and year wheels show (35 years ago
 * today at first). The wheels are endless lists whose rows are as wide as the widest text; drawn natively, as on
 * a phone, so the text has a width (Robolectric's default graphics measure every text as empty: rows 0 px wide,
 * of which the list never stops adding).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletBirthDateTest {

    /**
     * A thread-safe list the fake host adds request lines to while the test reads them.
     */
    private val sent = CopyOnWriteArrayList<String>()

    /**
     * Every test uses the same host; the map says which methods get an answer.
     */
    private fun answer(answers: Map<String, String>) = StartHost.answer("https://api.service.example/evo/", answers, sent)

    @After
    fun reset() {
        // Sets the static retrofit field back to null so no test starts with one left from
        // another.
        AppServiceGenerator.retrofit = null
    }

    /** Midnight (UTC) of today's day and month 35 years ago, in seconds, and as the screen shows it. */
    private fun birthDate(): Pair<Long, String> {
        val now = Calendar.getInstance()
        // Takes day, month and year from the local calendar but builds the result in UTC; clear()
        // zeroes the time fields, so the value is midnight UTC.
        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(now[Calendar.YEAR] - 35, now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH])
        }
        // Dividing by 1000 gives seconds, the unit the birthdate field is checked in; the text is
        // formatted with the default locale.
        return date.timeInMillis / 1000 to SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date.time)
    }

    private fun open(host: Activity): FragmentActivity {
        // The shadow's intent is declared non-null here, so a host that started nothing fails at
        // this line.
        val intent: Intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out FragmentActivity>
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun waitUntil(done: () -> Boolean) {
        // Idles before each check, so work already posted is run before the first test of done;
        // after 200 tries it returns without failing.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewWalletIsCreatedWithTheBirthDateShownAndItsCardOpens() {
        // The account_id in the answer is what the added-card screen is expected to get below.
        answer(mapOf("wallet.create" to """{"card_number":"8600 12** **** 3456","account_id":4401}"""))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.openCreateWallet(true)
        val screen = open(host)
        val (seconds, shown) = birthDate()
        assertEquals(shown, screen.findViewById<TextView>(R.id.tvBirthdayDate).text.toString())

        // Checked before submitting; the birthdate request below is then looked for.
        screen.findViewById<SwitchCompat>(R.id.cbAgree).isChecked = true
        screen.findViewById<android.view.View>(R.id.btnSubmit).performClick()
        var next: Intent? = null
        waitUntil { next = shadowOf(screen).nextStartedActivity; next != null }
        // single throws unless exactly one wallet.create request was sent.
        val create = sent.single { it.startsWith("wallet.create ") }
        assertTrue(create, create.contains("\"birthdate\":$seconds"))
        assertEquals(CardAddedActivity::class.java.name, next?.component?.className)
        // Reads the ACCOUNT_ID extra with 0 as default, so a missing extra fails against 4401.
        assertEquals(4401L, next?.getLongExtra("ACCOUNT_ID", 0))
    }

    @Test
    fun aPickedDayStaysWhenTheMonthChanges() {
        answer(mapOf("wallet.create" to """{"card_number":"8600 12** **** 3456","account_id":4401}"""))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.openCreateWallet(true)
        val screen = open(host)
        val now = Calendar.getInstance()
        // January (31 days), the 30th picked, then April (30 days).
        turn(screen.findViewById(R.id.monthPicker), Calendar.JANUARY - now[Calendar.MONTH])
        // Turns the day wheel to the 30th, which January has.
        turn(screen.findViewById(R.id.dayPicker), 30 - now[Calendar.DAY_OF_MONTH])
        // April is 3 rows on from January and has 30 days, so a kept 30th is a valid date.
        turn(screen.findViewById(R.id.monthPicker), Calendar.APRIL - Calendar.JANUARY)
        // The expected date is built the same way as in birthDate, but for the 30th of April.
        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(now[Calendar.YEAR] - 35, Calendar.APRIL, 30) }
        val shown = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date.time)
        assertEquals(shown, screen.findViewById<TextView>(R.id.tvBirthdayDate).text.toString())

        screen.findViewById<SwitchCompat>(R.id.cbAgree).isChecked = true
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        waitUntil { sent.any { it.startsWith("wallet.create ") } }
        val create = sent.single { it.startsWith("wallet.create ") }
        assertTrue(create, create.contains("\"birthdate\":${date.timeInMillis / 1000}"))
    }

    /** Turns [wheel] by [rows] rows, as a swipe does, and lets it settle and snap. */
    private fun turn(wheel: View, rows: Int) {
        // Nothing to scroll; a zero-distance scroll would leave nothing to settle.
        if (rows == 0) return
        // The wheel view holds its RecyclerView as its first child.
        val list = (wheel as ViewGroup).getChildAt(0) as RecyclerView
        // Rows are as wide as the widest text, so rows × the first row's width moves exactly that
        // many rows; negative values scroll back.
        list.smoothScrollBy(rows * list.getChildAt(0).width, 0)
        // 300 frames of 16 ms give 4.8 s of looper time for the smooth scroll and the snap after
        // it.
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    @Test
    fun aWalletIsActivatedWithTheBirthDateShown() {
        // No answers are given, yet the activate request is still recorded in sent, which is what
        // is checked.
        answer(emptyMap())
        // The activated dialog plays the cash-back sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // 4401 is the account the activate request must carry.
        host.openActivateWallet(4401L)
        val screen = open(host)
        val (seconds, shown) = birthDate()
        assertEquals(shown, screen.findViewById<TextView>(R.id.dateText).text.toString())

        screen.findViewById<SwitchCompat>(R.id.identifiedCheckBox).isChecked = true
        screen.findViewById<android.view.View>(R.id.activateButton).performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag(WalletActivatedDialog::class.java.name) != null }
        val activate = sent.single { it.startsWith("wallet.activate ") }
        // Both the account id and the birth date in seconds must appear in the one activate
        // request.
        assertTrue(activate, activate.contains("\"account_id\":4401") && activate.contains("\"birthdate\":$seconds"))
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(WalletActivatedDialog::class.java.name))
    }
}
