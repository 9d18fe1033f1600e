/*
 * Checks that the manifest registers exactly one receiver, SMSBroadcastReceiver, for the SMS
 * Retriever action in this package. It then delivers a successful retrieval and expects the OTP
 * controller's LiveData to hold the digits taken from the message text.
 */
package uz.click.evo.ui.verification.broadcast

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.ui.EvoApplication

/** The SMS Retriever's broadcast reaches the receiver the manifest declares, which hands the code to the app's OTP controller. */
@RunWith(RobolectricTestRunner::class)
class SMSBroadcastReceiverTest {

    @Test
    fun theRetrievedSmsCodeReachesTheOtpController() {
        val app = ApplicationProvider.getApplicationContext<EvoApplication>()
        // setPackage restricts the broadcast query to receivers of this app. EXTRA_STATUS marks
        // the retrieval as successful.
        val retrieved = Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").setPackage(app.packageName)
            .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status(CommonStatusCodes.SUCCESS))
            .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "<#> Your code: 4821. Valid 5 min 7xYz1")
        val declared = app.packageManager.queryBroadcastReceivers(retrieved, 0).map { it.activityInfo.name }
        assertEquals(listOf(SMSBroadcastReceiver::class.java.name), declared)

        val receiver = SMSBroadcastReceiver()
        // The receiver is called directly, and the main looper is idled so the LiveData value is
        // delivered before it is read.
        receiver.onReceive(app, retrieved)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4821", receiver.otpCodeController.getStatusLiveData().value)
    }
}
