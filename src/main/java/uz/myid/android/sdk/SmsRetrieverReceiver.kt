/*
 * Handles SMS Retriever broadcasts and, when the status is success, launches the consent intent
 * from the broadcast through the supplied launcher. Broadcasts with another action or a
 * non-success status are dropped.
 */
package uz.myid.android.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver(private val consentListener: ActivityResultLauncher<Intent>) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return

        val extras = intent.extras
        val status = extras?.let { BundleCompat.getParcelable(it, SmsRetriever.EXTRA_STATUS, Status::class.java) }
        // A missing bundle or missing status gives null, which also fails this check and returns.
        if (status?.statusCode != CommonStatusCodes.SUCCESS) return

        val consentIntent = IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)

        try {
            // If the consent intent is absent, the null assertion throws, and the catch below
            // swallows it along with any launch failure.
            consentListener.launch(consentIntent!!)
        } catch (e: Exception) {
            // A consent prompt that cannot be started is ignored.
        }

    }
}
