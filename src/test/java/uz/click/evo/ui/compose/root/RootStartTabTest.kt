/*
 * Checks that an intent built by NavigationIntents.createMiniAppsIntent, with the compose root
 * flag on, opens the root on the mini apps tab. The test stores a PIN hash so the launcher chain
 * ends at PIN entry, and uses that activity to build the intent. It stubs the menu requests and
 * launches ComposeActivity with the intent. It then polls until the server's "Go Taxi" service
 * shows and the main page's shortcut text does not.
 */
package uz.click.evo.ui.compose.root

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.DevFeatureFlag
import uz.myid.android.sdk.FeatureFlag
import uz.myid.android.sdk.NavigationIntents

/**
 * The root opened at a tab (NavigationIntents.createMiniAppsIntent, after the start with a PIN stored)
 * starts at that tab, not at the main page: the mini apps the server gives.
 */
@RunWith(RobolectricTestRunner::class)
class RootStartTabTest {

    @After
    fun reset() {
        // Drops the Retrofit instance the answers were put on, so a later test does not get this
        // test's stubbed menu.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theMiniAppsIntentOpensTheRootAtTheServersMiniApps() {
        // The PIN hash is set through the legacy settings object's setter, looked up by name. With
        // a stored PIN, the launcher intent leads to PIN entry; the last activity that follow
        // returns is used as the Context for the intent.
        val app = StartHost.application()
        val settings = StartHost.property(app, "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        val pinEntry = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "menu.v2.category.list" to """[{"_id":"c1","name":"Taxi","is_featured":false,"slug":"taxi","icon":null}]""",
            "menu.v2.service.list" to """[{"_id":"s1","url":"https://go.example","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Go Taxi","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":true,"notification_qty":0}]""",
        ))
        // The flags sit behind a private lazy field on NavigationIntents, which is read by
        // reflection. Its value is cast to DevFeatureFlag so the flag can be switched from the
        // test.
        val flags = (NavigationIntents::class.java.getDeclaredField("featureFlagsLazy")
            .apply { isAccessible = true }.get(NavigationIntents) as Lazy<*>).value as DevFeatureFlag
        flags.set(FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE, true)
        // The flag is on only while the intent is built. The finally block turns it off even if
        // createMiniAppsIntent throws, so it cannot leak into other tests.
        val intent = try {
            NavigationIntents.createMiniAppsIntent(pinEntry)
        } finally {
            flags.set(FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE, false)
        }
        val root = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // Up to 100 rounds. Each round advances the looper clock 50 ms, lays the window out, runs
        // what became due, and reads the texts. The real sleep gives the stubbed request time off
        // the main thread. The worst case is 5 s of looper time.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(root)
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartHost.texts(root)
            if ("Go Taxi" in texts) break
            Thread.sleep(20)
        }
        // The texts seen last are the failure message, so a miss shows what the root did show.
        assertTrue(texts.toString(), "Go Taxi" in texts)
        // The main page's shortcuts are not shown.
        assertFalse(texts.toString(), root.getString(R.string.click_pass) in texts)
    }
}
