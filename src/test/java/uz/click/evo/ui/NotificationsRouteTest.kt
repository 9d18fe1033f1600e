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

/** The notifications screen opens at NotificationsNavRoute and lists a notification the app stored. */
@RunWith(RobolectricTestRunner::class)
class NotificationsRouteTest {

    @Test
    fun notificationsScreenShowsAStoredNotification() {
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
        assertTrue(texts.toString(), "Top-up" in texts)
        assertTrue(texts.toString(), "Your card was topped up" in texts)
    }
}
