/*
 * Tests PinEntryViewModel as the running app builds it. The app is started from its launcher
 * intent with a stored PIN hash, and the view model is taken from the resulting activity. Server
 * errors are passed straight to processError, and the error state, review-page flag and ReopenApp
 * action are checked. Actions are collected on a main-dispatcher scope that runs as the
 * Robolectric looper is idled. One test instead opens the PIN-entry intent with no registered user
 * and reads the started activities.
 */
package uz.myid.android.sdk

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.utils.rxrpc.ErrorObject
import uz.click.evo.data.utils.rxrpc.RequestException
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.mainrouter.MainRouterActivity

/** PIN entry (the start screen once a PIN is stored): how the server's answers to a PIN are shown. */
@RunWith(RobolectricTestRunner::class)
class PinEntryViewModelTest {

    private val screen = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val events = mutableListOf<PinEntryAction>()

    @After
    fun stop() = screen.cancel()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The view model as the app's component builds it for the PIN entry screen the start opens. */
    private fun pinEntry(): PinEntryViewModel {
        // Settings are reached by reflection through StartHost, and storing a PIN hash makes the
        // start route to PIN entry.
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        // follow walks the chain of activities started from the launcher, and the last one is the
        // screen hosting PIN entry.
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as ComponentActivity
        // ViewModelProvider on that activity returns the instance its screen uses, not a new one.
        val vm = ViewModelProvider(activity)[PinEntryViewModel::class.java]
        screen.launch { vm.getEventFlow().collect { events += it } }
        idle()
        return vm
    }

    @Test
    fun aWrongPinShowsTheServersMessageAndStaysOnTheScreen() {
        val vm = pinEntry()
        vm.processError(RequestException(ErrorObject(code = -32002, message = "Wrong PIN, 2 attempts left")), false)
        idle()
        // MutableStateFlow() is the view model's accessor for its current state.
        val state = vm.MutableStateFlow().value
        assertEquals(PinEntryError.ApiMessage("Wrong PIN, 2 attempts left"), state.error)
        assertFalse(state.showReviewPage)
        // A wrong PIN keeps the user on the screen, so no ReopenApp action is expected.
        assertTrue(events.none { it == PinEntryAction.ReopenApp })
    }

    @Test
    fun theLockScreenWithNoUserRegisteredReopensTheApp() {
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setUserRegistered", Boolean::class.javaPrimitiveType).invoke(settings, false)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, ComposeNavigator.createPinEntryIntent(StartHost.application())).setup().get()
        idle()
        // generateSequence stops at the first null, so this drains every activity the screen
        // started.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), MainRouterActivity::class.java.name in started)
    }

    @Test
    fun aBlockedAccountIsWipedAndTheAppReopens() {
        val vm = pinEntry()
        val favourites = LocalDatabase.getInstanceDatabase().favouritesDao()
        // A stored favourite lets the test check below that the local data was wiped.
        favourites.updateFavourites(listOf(Favourites(id = "a1", serviceId = 7)))
        vm.processError(RequestException(ErrorObject(code = -32004, message = "Blocked")), false)
        // Wiping and reopening finish off the main thread, so the looper is idled until ReopenApp
        // arrives or 10 seconds pass.
        val end = System.currentTimeMillis() + 10_000
        while (PinEntryAction.ReopenApp !in events && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        assertTrue(events.toString(), PinEntryAction.ReopenApp in events)
        assertFalse(vm.MutableStateFlow().value.showReviewPage)
        // The favourite stored before the error is gone afterwards.
        assertEquals(0, favourites.getFavourites().size)
    }
}
