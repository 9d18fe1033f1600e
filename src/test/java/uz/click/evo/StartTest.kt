package uz.click.evo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start as the launcher does it: the MAIN/LAUNCHER activity from the manifest, the
 * real application, the router, and the first screen it opens.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val composeActivity = "uz.click.evo.ui.compose.ComposeActivity"

    @Test
    fun freshStartOpensTheScreenRouteAfterAuthPicks() {
        val launcher = StartHost.launcher()!!
        assertEquals("uz.click.evo.ui.mainrouter.MainRouterActivity", launcher.activityInfo.name)

        val steps = StartHost.follow(StartHost.launcherIntent(launcher))
        assertEquals(launcher.activityInfo.name, steps.first().activity.javaClass.name)
        assertTrue("the router finishes", steps.first().activity.isFinishing)

        val screen = steps.last()
        assertEquals(composeActivity, screen.activity.javaClass.name)
        // routeAfterAuth: the demo-screen flag (its default here, no remote config fetched) picks the
        // demo root, else phone input; no AFTER_LOG_OUT extra on a fresh start.
        val flags = StartHost.property(StartHost.application(), "featureFlagsChecker")!!
        val newHome = flags.javaClass.getMethod("isDemoScreenFlowEnabled").invoke(flags) as Boolean
        val expected = if (newHome) "DemoRootNavRoute" else "PhoneInputRoute"
        assertEquals(expected, screen.intent.getSerializableExtra("start_destination")?.javaClass?.simpleName)
    }

    @Test
    fun withPinStoredStartOpensPinEntry() {
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")

        val steps = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!))
        val screen = steps.last()
        assertEquals(composeActivity, screen.activity.javaClass.name)
        assertEquals("PinEntryNavRoute", screen.intent.getSerializableExtra("start_destination")?.javaClass?.simpleName)
    }
}
