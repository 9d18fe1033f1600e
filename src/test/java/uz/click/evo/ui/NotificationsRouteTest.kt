package uz.click.evo.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.local.entity.notifications.NotificationEntity
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator

/**
 * The notifications screen opens at NotificationsNavRoute and counts an unread notification the app
 * stored on its news tab (the repository's count through NotificationsViewModel2's badges).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsRouteTest {

    @Test
    fun notificationsScreenCountsAStoredNotification() {
        val app = ApplicationProvider.getApplicationContext<Hilt_EvoApplication>()
        val singleton = app.generatedComponent() as DaggerEvoApplication_HiltComponents_SingletonC.SingletonCImpl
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
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), app.getString(uz.myid.android.sdk.R.string.notifications_title) in texts)
        assertTrue(texts.toString(), app.getString(uz.myid.android.sdk.R.string.notifications_tab_news) + " 1" in texts)
    }
}
