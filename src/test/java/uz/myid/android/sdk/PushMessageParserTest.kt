package uz.myid.android.sdk

import com.google.firebase.messaging.RemoteMessage
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A Click Pass push, parsed as the messaging service does, reaches the controller's events (what ClickPassViewModel reads). */
@RunWith(RobolectricTestRunner::class)
class PushMessageParserTest {

    @Test
    fun clickPassPushReachesControllerEvents() = runTest {
        val message = RemoteMessage.Builder("evo@fcm.googleapis.com")
            .addData("action", "click_pass").addData("payment_id", "42").addData("payment_status", "2")
            .addData("payment_status_note", "paid").addData("amount", "1500.50").addData("service_name", "Metro")
            .build()
        val controller = PushMessageController()
        val received = async(start = CoroutineStart.UNDISPATCHED) { controller.events().first() }

        PushMessageParser.INSTANCE.parseAction(message.data)?.let(controller::process)

        assertEquals(ClickPassEvent(42L, "2", "paid", BigDecimal("1500.50"), "Metro", null), received.await())
    }
}
