package uz.click.evo.screens.main

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.click.evo.StartHost
import uz.myid.android.sdk.ComposeNavigator

/**
 * The root screen after login (ComposeActivity at RootNavRoute) opens at the main page, whose view
 * model comes from the app's component and fills the page with the widgets the repository holds.
 */
@RunWith(RobolectricTestRunner::class)
class MainPageTest {

    @Test
    fun theRootOpensTheMainPageWithItsWidgets() {
        val intent = ComposeNavigator.createRootIntent(StartHost.application())
        val screen = StartHost.follow(intent).last().activity
        val texts = StartHost.texts(screen)
        assertTrue(texts.toString(), "STORIES" in texts)
        assertTrue(texts.toString(), "PAY_MOBILE" in texts)
    }
}
