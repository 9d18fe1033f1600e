package uz.click.evo.core.fcm

import com.google.firebase.messaging.RemoteMessage
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.myid.android.sdk.ClickPassEvent
import uz.myid.android.sdk.NotificationItemForDialog

/**
 * The push service as Firebase runs it: created (injected by the application's component), handed
 * a data message; the parsed Click Pass payment comes out as the in-app notification the open
 * screen shows (BaseActivity2 collects the controller's pushMessages).
 */
@RunWith(RobolectricTestRunner::class)
class EvoMessagingServiceTest {

    @Test
    fun clickPassPushPostsNotification() = runBlocking {
        val service = Robolectric.buildService(EvoMessagingService::class.java).create().get()
        val message = RemoteMessage.Builder("evo@fcm.googleapis.com")
            .setData(mapOf("action" to "click_pass", "payment_id" to "42", "payment_status" to "2",
                "payment_status_note" to "paid", "amount" to "1500.50", "service_name" to "Metro"))
            .build()
        val posted = async(start = CoroutineStart.UNDISPATCHED) { service.pushMessageController.pushMessages.first() }

        service.onMessageReceived(message)

        val event = ClickPassEvent(42L, "2", "paid", BigDecimal("1500.50"), "Metro", null)
        assertEquals(NotificationItemForDialog(event, body = "Metro"), posted.await())
    }
}
