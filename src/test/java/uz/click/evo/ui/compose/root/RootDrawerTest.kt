package uz.click.evo.ui.compose.root

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.flow.update
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.click.evo.StartHost.click
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.navigator.menu.NavigatorMenuViewModel
import uz.myid.android.sdk.DevFeatureFlag
import uz.myid.android.sdk.FeatureFlag
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.openMainAndFinish
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The root screen's drawer, opened as the app opens the root after the PIN (as RootAfterPinTest does):
 * its rows run the actions RootRoute hands them, and its profile row opens the documents (OffersNavRoute,
 * the subscriptions list the server gives); the main page's avatar slides it in over the page on its own surface.
 */
@RunWith(RobolectricTestRunner::class)
class RootDrawerTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theShareAndSupportRowsShareAndOpenTechnicalSupport() {
        val root = openRoot()
        val app = StartHost.application()
        while (shadowOf(app).nextStartedActivity != null) Unit
        assertTrue(click(root.window.decorView, app.getString(R.string.menu_share)))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)?.action)

        assertTrue(click(root.window.decorView, app.getString(R.string.menu_tech_support)))
        val texts = StartHost.texts(root)
        assertTrue(texts.toString(), app.getString(R.string.technical_support) in texts)
    }

    @Test
    fun theProfileRowOpensTheDocumentsTheServerGives() {
        StartHost.answer(
            "https://api.payments.example/evo/",
            mapOf(
                "subscription.list.v2" to """{"mainTitle":"All regular payments","link":"https://pay.example/autopay",
                    "sections":[{"section_title":"Active","section_key":"active","section_items":[{"title":"Plus Base",
                    "url":"https://pay.example/plus","action":"subscription"}]}]}"""
            )
        )
        val root = openRoot()
        val app = StartHost.application()
        assertTrue(click(root.window.decorView, app.getString(R.string.menu_phone_placeholder)))
        var tries = 0
        while (tries++ < 200 && "Plus Base" !in StartHost.texts(root)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            StartHost.layOut(root)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val texts = StartHost.texts(root)
        assertTrue(texts.toString(), app.getString(uz.myid.android.sdk.R.string.subscriptions_title) in texts)
        assertTrue(texts.toString(), "All regular payments" in texts && "Plus Base" in texts)
    }

    @Test
    fun thePremiumAboutRowKeepsTheRootOpen() {
        val root = openRoot()
        val app = StartHost.application()
        // The subscription server (UnpaidPremiumRepository) says no one is premium; here the drawer's state says so.
        val stores = entryStores(root)
        stores.values.flatMap { s -> s.keys().map { s[it] } }.filterIsInstance<NavigatorMenuViewModel>()
            .forEach { menu -> menu.uiState.update { it.copy(isPremium = true) } }
        shadowOf(Looper.getMainLooper()).idle()
        val entries = stores.keys.toSet()
        assertTrue(click(root.window.decorView, app.getString(R.string.menu_tech_about)))
        // navigateToHome: the outer graph's root, on top already, so no new entry; its tabs still show.
        assertEquals(entries, entryStores(root).keys)
        val texts = StartHost.texts(root)
        assertTrue(texts.toString(), app.getString(R.string.tab_home) in texts)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMainPagesAvatarOpensTheDrawerOnItsOwnSurface() {
        val root = openRoot()
        val share = StartHost.application().getString(R.string.menu_share)
        fun node(find: (SemanticsNode) -> Boolean): SemanticsNode? {
            val window = StartHost.layOut(root)
            StartHost.measureCompose(window)
            fun compose(v: View): RootForTest? = v as? RootForTest
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
            return compose(window)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.firstOrNull(find)
        }
        fun pixel(): Int = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888)
            .also { StartHost.layOut(root).draw(Canvas(it)) }.getPixel(100, 2000)
        var avatar: SemanticsNode? = null
        assertTrue(StartHost.waitUntil { avatar = node { it.config.getOrNull(SemanticsProperties.TestTag) == "main_avatar" }; avatar != null })
        val page = pixel()
        val at = avatar!!.boundsInWindow.center
        val window = StartHost.layOut(root)
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        // The drawer slides in frame by frame as the looper's clock runs.
        assertTrue(StartHost.waitUntil(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }) {
            (node { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == share } == true }?.boundsInWindow?.left ?: -1f) >= 0f
        })
        // Below its rows the drawer shows its own surface, the page's colour, not the page dimmed by the scrim.
        assertEquals(page, pixel())
    }

    /** The view model stores of the outer NavHost's back stack entries, by entry id (kept in the activity's store). */
    private fun entryStores(root: Activity): Map<*, ViewModelStore> {
        val store = (root as ComponentActivity).viewModelStore
        val nav = store.keys().mapNotNull { store[it] }.first { it.javaClass.name == "androidx.navigation.NavControllerViewModel" }
        @Suppress("UNCHECKED_CAST")
        return nav.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(nav) as Map<*, ViewModelStore>
    }

    /** The launcher's start with a PIN stored, then PIN entry's success opening the Compose root. */
    private fun openRoot(): Activity {
        val app = StartHost.application()
        val settings = StartHost.property(app, "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        val pinEntry = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity
        val flags = (NavigationIntents::class.java.getDeclaredField("featureFlagsLazy")
            .apply { isAccessible = true }.get(NavigationIntents) as Lazy<*>).value as DevFeatureFlag
        flags.set(FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE, true)
        val next = try {
            pinEntry.openMainAndFinish()
            shadowOf(app).nextStartedActivity
        } finally {
            flags.set(FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE, false)
        }
        val root = StartHost.follow(next).last().activity
        shadowOf(Looper.getMainLooper()).idle()
        return root
    }
}
