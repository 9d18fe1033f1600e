/*
 * Seeds the notification repository taken from the application's generated Hilt singleton
 * component, opens ComposeActivity with the notifications intent, and reads the screen back
 * through StartHost.texts and Compose semantics. Each test inserts its own row inside runBlocking
 * before the activity is built, so the screen's first load already holds it. Taps are made by
 * invoking semantics click actions directly. After each one the main looper is idled, so
 * recomposition and any started activity are visible before the asserts.
 */
package uz.click.evo.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.local.entity.notifications.NotificationEntity
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.myid.android.sdk.ComposeNavigator

/**
 * The notifications screen opens at NotificationsNavRoute and counts an unread notification the app
 * stored on its news tab (the repository's count through NotificationsViewModel2's badges); its
 * read-all button marks them read (the count goes); a tapped row opens its push's deep link.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsRouteTest {

    @Test
    fun notificationsScreenCountsAStoredNotification() {
        val app = ApplicationProvider.getApplicationContext<Hilt_EvoApplication>()
        // The cast to the generated SingletonCImpl exposes notificationRepositoryProvider, so the
        // row goes into the repository the app's own graph provides rather than into a test
        // double.
        val singleton = app.generatedComponent() as DaggerEvoApplication_HiltComponents_SingletonC.SingletonCImpl
        // runBlocking finishes the insert before the activity is built, so nothing races the
        // screen's first read of the repository.
        runBlocking {
            singleton.notificationRepositoryProvider.get().insertNotification(
                NotificationEntity(
                    "push-1", 7, "", "", "Your card was topped up", "Top-up",
                    "", System.currentTimeMillis(), emptyList(), false
                )
            )
        }
        val intent = ComposeNavigator.createNotificationsIntent(app)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Idling the main looper runs the work posted by the first composition and load; without
        // it the texts can still be the initial state.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), app.getString(uz.myid.android.sdk.R.string.notifications_title) in texts)
        // The news tab label carries its count after a space, so one stored notification shows as
        // the label followed by " 1".
        assertTrue(texts.toString(), app.getString(uz.myid.android.sdk.R.string.notifications_tab_news) + " 1" in texts)
    }

    @Test
    fun readAllMarksTheStoredNotificationsRead() {
        val app = ApplicationProvider.getApplicationContext<Hilt_EvoApplication>()
        val singleton = app.generatedComponent() as DaggerEvoApplication_HiltComponents_SingletonC.SingletonCImpl
        val repository = singleton.notificationRepositoryProvider.get()
        runBlocking {
            repository.insertNotification(NotificationEntity("push-2", 7, "", "", "Invoice paid", "Payment", "", System.currentTimeMillis(), emptyList(), false))
        }
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, ComposeNavigator.createNotificationsIntent(app)).setup().get()
        // Up to 50 passes, each idling the looper and laying out the window, sleeping briefly
        // while the stored title is not yet among the texts, since the row can arrive after the
        // first frame.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); StartHost.layOut(activity); if ("Invoice paid" in StartHost.texts(activity)) return@repeat; Thread.sleep(20) }
        val news = app.getString(uz.myid.android.sdk.R.string.notifications_tab_news)
        assertTrue(StartHost.texts(activity).toString(), "$news 1" in StartHost.texts(activity))
        assertTrue(StartHost.texts(activity).toString(), "Invoice paid" in StartHost.texts(activity))

        // Depth-first search of the view tree for the first view implementing RootForTest, the
        // Compose host whose semantics tree is then queried.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // With merging on, single throws unless exactly one node carries the read_all_btn test
        // tag.
        val readAll = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { it.config.getOrNull(SemanticsProperties.TestTag) == "read_all_btn" }
        // Runs the node's click action directly instead of a touch; the !! fails the test if the
        // node has no click handler.
        readAll.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for the bare tab label, which appears only once the count suffix is gone.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); if (news in StartHost.texts(activity)) return@repeat; Thread.sleep(20) }
        assertTrue(StartHost.texts(activity).toString(), news in StartHost.texts(activity))
        assertFalse("$news 1" in StartHost.texts(activity))
        // Reads the repository's first emission after the click; all is true on an empty list too,
        // so it is the earlier asserts that show the row was there.
        assertTrue(runBlocking { repository.observeItems().first() }.all { it.isRead })
    }

    @Test
    fun aTappedNotificationOpensItsDeepLink() {
        val app = ApplicationProvider.getApplicationContext<Hilt_EvoApplication>()
        val singleton = app.generatedComponent() as DaggerEvoApplication_HiltComponents_SingletonC.SingletonCImpl
        runBlocking {
            singleton.notificationRepositoryProvider.get().insertNotification(
                NotificationEntity(
                    "push-3", 7, "", "", "Add a card now", "Cards",
                    "https://my.wallet.example/app/add-card", System.currentTimeMillis(), emptyList(), false
                )
            )
        }
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, ComposeNavigator.createNotificationsIntent(app)).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); StartHost.layOut(activity); if ("Add a card now" in StartHost.texts(activity)) return@repeat; Thread.sleep(20) }

        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val row = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Add a card now" } }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The push's link must start PickCardTypeActivity; if nothing was started, the ?. chain
        // yields null and the equality fails.
        assertEquals(PickCardTypeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
