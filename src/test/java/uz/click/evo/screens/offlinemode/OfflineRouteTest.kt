package uz.click.evo.screens.offlinemode

import android.content.Intent
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.StartHost.click
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.Permission
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoPinEntryNavRoute
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoType
import uz.click.evo.screens.settings.SettingsRoute
import uz.click.evo.screens.vpnactive.VpnActiveRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.offline.OfflineMainActivity
import uz.myid.android.sdk.R

/**
 * The network drops: the nav host opens the offline screen (a registered user). ClickPass with a PIN but
 * no card says there is no card (not that ClickPass is off), with a card opens its PIN entry, with no PIN
 * asks to go online once; the offline mode button opens the offline main screen; Repeat goes back.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineRouteTest {

    @Test
    fun clickPassWithoutACardShowsTheNoCardsMessage() {
        val activity = openOffline(pinHash = "0f1e2d3c4b5a6978", clickPassCard = false)
        assertTrue(click(activity.window.decorView, activity.getString(R.string.click_pass)))
        waitFor { activity.getString(R.string.offline_error_message) in StartHost.dialogTexts() }
        val texts = StartHost.dialogTexts()
        assertTrue(texts.toString(), activity.getString(R.string.offline_error_message) in texts)
        assertFalse(texts.toString(), activity.getString(R.string.offline_info_message) in texts)
    }

    /** With a ClickPass card, ClickPass opens its PIN entry as ComposeNavigator.startClickPassPinEntry does. */
    @Test
    fun clickPassWithACardOpensItsPinEntry() {
        val activity = openOffline(pinHash = "0f1e2d3c4b5a6978", clickPassCard = true)
        assertTrue(click(activity.window.decorView, activity.getString(R.string.click_pass)))
        var started: Intent? = null
        waitFor { started = shadowOf(StartHost.application()).nextStartedActivity; started != null }
        assertEquals(ClickPassHumoPinEntryNavRoute(ClickPassHumoType.CLICK_PASS, false, false),
            started!!.getSerializableExtra("start_destination"))
    }

    /** No PIN stored yet: ClickPass asks to go online once, even with a card. */
    @Test
    fun clickPassWithoutAPinAsksToGoOnlineOnce() {
        val activity = openOffline(pinHash = "", clickPassCard = true)
        assertTrue(click(activity.window.decorView, activity.getString(R.string.click_pass)))
        waitFor { activity.getString(R.string.offline_warning_message) in StartHost.dialogTexts() }
        assertTrue(StartHost.dialogTexts().toString(), activity.getString(R.string.offline_warning_message) in StartHost.dialogTexts())
    }

    /** The offline mode button opens the offline main screen (the compose migration flag is off). */
    @Test
    fun offlineModeOpensTheOfflineMainScreen() {
        val activity = openOffline(pinHash = "0f1e2d3c4b5a6978", clickPassCard = false)
        assertTrue(click(activity.window.decorView, activity.getString(R.string.offline_mode)))
        var started: Intent? = null
        waitFor { started = shadowOf(StartHost.application()).nextStartedActivity; started != null }
        assertEquals(OfflineMainActivity::class.java.name, started!!.component?.className)
    }

    /** Repeat goes back to the screen the drop came over (the settings). */
    @Test
    fun repeatGoesBackToThePreviousScreen() {
        val activity = openOffline(pinHash = "0f1e2d3c4b5a6978", clickPassCard = false, start = SettingsRoute(ScreenMode.MAIN))
        assertTrue(click(activity.window.decorView, activity.getString(R.string.offline_repeat)))
        waitFor { activity.getString(R.string.offline_title) !in StartHost.texts(activity) }
        val texts = StartHost.texts(activity)
        assertFalse(texts.toString(), activity.getString(R.string.offline_title) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.settings_title) in texts)
    }

    /** A registered user on the VPN warning (or [start]); the network drops and the nav host opens the offline screen. */
    private fun openOffline(pinHash: String, clickPassCard: Boolean, start: Route = VpnActiveRoute): ComposeActivity {
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, pinHash)
        settings.javaClass.getMethod("setUserRegistered", Boolean::class.javaPrimitiveType).invoke(settings, true)
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        if (clickPassCard) LocalDatabase.getInstanceDatabase().cardDao()
            .insertCards(listOf(Card(id = 5, cardNumber = "8600 **** 1234", cardStatus = 1, permission = Permission(clickPass = 1))))
        val intent = Intent(StartHost.application(), ComposeActivity::class.java).putExtra("start_destination", start)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { activity.networkMonitor.observeOffline() }
        waitFor { activity.getString(R.string.click_pass) in StartHost.texts(activity) }
        return activity
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
