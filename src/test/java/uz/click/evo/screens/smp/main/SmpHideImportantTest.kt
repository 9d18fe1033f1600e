/*
 * Marks the SMP onboarding shown and answers smp.topics with event ev7 and smp.important.hide with
 * a list holding only ev9. Sent requests are recorded. With the choreographer paused, the test
 * finds the event row and swipes it from end to start with raw touch events. In the sheet's own
 * window it picks 14 days and confirms. It then checks the hide request's body and that the home
 * now shows only the answered event.
 */
package uz.click.evo.screens.smp.main

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.ui.Hilt_EvoApplication
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R
import java.util.concurrent.CopyOnWriteArrayList

/** On the SMP home a swiped important event is hidden for the days picked in the sheet: the server gets both, the home shows the events its answer leaves. */
@RunWith(RobolectricTestRunner::class)
class SmpHideImportantTest {

    @After
    fun reset() {
        // Clears the Retrofit built for this test's answers so that the next test does not keep
        // it.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aSwipedEventIsHiddenForThePickedDays() {
        // Frames run only as the clock is advanced: the sheet's popup polls its place every frame.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<Hilt_EvoApplication>()
        // The onboarding counts as shown, so the home stays in front (the component's field is package-private).
        val component = app.generatedComponent()
        val settings = (component.javaClass.getDeclaredField("settingsDataStoreImplProvider").apply { isAccessible = true }
            .get(component) as Provider<*>).get() as SettingsDataStore
        // Blocks until the flag is stored, before the activity reads it.
        runBlocking { settings.setIsSmpOnboardingShowed(true) }
        // Passed to StartHost.answer, which adds what the app sends; entries begin with the method
        // name, as the startsWith checks below rely on.
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "smp.topics" to """{"important":[{"id":"ev7","title":"Unpaid fine","description":"Pay it"}],"blocks":[],"counters":{}}""",
            "smp.important.hide" to """{"ok":true,"important":[{"id":"ev9","title":"Insurance ends","description":"Renew it"}]}"""), sent)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, ComposeNavigator.createSmpHomeIntent(app)).setup().get()
        // The sheet stands in a window of its own.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        fun windows() = global.getMethod("getWindowViews").invoke(global.getMethod("getInstance").invoke(null)) as List<View>
        fun nodes(view: View): List<SemanticsNode> = when (view) {
            is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
            is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Up to 100 rounds of 50 ms looper time, layout and a probe; it gives the first non-null
        // result, or null.
        fun <T> frames(find: () -> T?): T? {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity)
                shadowOf(Looper.getMainLooper()).idle()
                find()?.let { return it }
                Thread.sleep(20)
            }
            return null
        }

        val row = frames {
            nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "pulse_important_event_item" }
        }
        assertTrue(StartHost.texts(activity).toString(), row != null)
        // A finger's swipe from the row's end to its start.
        val root = StartHost.layOut(activity)
        val bounds = row!!.boundsInWindow
        val y = bounds.center.y
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, bounds.right - 10f, y, 0))
        for (step in 1..10) {
            // Ten even steps from right minus 10 to left plus 10: with left 0 and width 400, step
            // 1 is at 352 and step 10 at 10.
            val x = bounds.right - 10f - (bounds.width - 20f) * step / 10
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // The up event comes 16 ms after the last move, at 176 ms, ending the swipe at the row's
        // start.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 176L, MotionEvent.ACTION_UP, bounds.left + 10f, y, 0))

        val day14 = app.getString(R.string.smp_hide_important_day14)
        // takeIf turns a false click into null, so frames keeps trying until the sheet has opened
        // in some window.
        assertTrue(frames { windows().any { StartHost.click(it, day14) }.takeIf { it } } == true)
        assertTrue(frames { windows().any { StartHost.click(it, app.getString(R.string.smp_hide_important_rerun)) }.takeIf { it } } == true)

        // Waits until the hide request has gone out and the home shows the answer's event.
        frames { "gone".takeIf { sent.any { it.startsWith("smp.important.hide") } && "Insurance ends" in StartHost.texts(activity) } }
        val hide = sent.firstOrNull { it.startsWith("smp.important.hide") }
        // The request must name the swiped event and the 14 days picked.
        assertTrue(sent.toString(), hide != null && "\"event_id\":\"ev7\"" in hide && "\"hidden_days\":14" in hide)
        // The home takes its list from the hide answer, so ev7's title is gone and ev9's shows.
        assertTrue(StartHost.texts(activity).toString(), "Unpaid fine" !in StartHost.texts(activity) && "Insurance ends" in StartHost.texts(activity))
    }
}
