package uz.click.evo.ui.compose.root

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.myid.android.sdk.DevFeatureFlag
import uz.myid.android.sdk.FeatureFlag
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.openMainAndFinish

/**
 * After the PIN: the start with a PIN stored opens PIN entry, its success action (openMainAndFinish,
 * with the Compose root flag on) starts ComposeActivity at RootNavRoute, and the root shows its
 * drawer (NavigatorMenuViewModel from the component) around the main page.
 */
@RunWith(RobolectricTestRunner::class)
class RootAfterPinTest {

    @Test
    fun pinSuccessOpensTheRootWithTheMainPage() {
        val app = StartHost.application()
        val settings = StartHost.property(app, "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        val pinEntry = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity

        // The flags NavigationIntents reads (it keeps the component it resolved first in the process).
        val flags = (NavigationIntents::class.java.getDeclaredField("featureFlagsLazy")
            .apply { isAccessible = true }.get(NavigationIntents) as Lazy<*>).value as DevFeatureFlag
        flags.set(FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE, true)
        val next = try {
            pinEntry.openMainAndFinish()
            shadowOf(app).nextStartedActivity
        } finally {
            flags.set(FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE, false)
        }
        assertTrue(next.getSerializableExtra("start_destination") is RootNavRoute)
        val root = StartHost.follow(next).last()
        assertEquals(next, root.intent)
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(root.activity)
        // The fast operations show as their named card or, joined, as their own buttons.
        assertTrue(texts.toString(), "FAST_OPERATIONS" in texts || "Click pass" in texts)
        assertTrue(texts.toString(), app.getString(air.com.ssdsoftwaresolutions.clickuz.R.string.menu_phone_placeholder) in texts)
    }
}
