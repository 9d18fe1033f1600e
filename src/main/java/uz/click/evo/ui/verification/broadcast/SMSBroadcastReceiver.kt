/*
 * Pulls a one-time code out of incoming SMS text and hands it to the injected controller.
 * onReceive handles two intent actions. For the companion's smsPduAction, it joins the message
 * parts before extraction. For the SMS Retriever broadcast, it reads the text only when the status
 * is SUCCESS. Both paths run the text through extractCode and then call postMessage.
 */
package uz.click.evo.ui.verification.broadcast

import android.content.Context
import android.content.Intent
import android.provider.Telephony
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.ResultSource2
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * SMS Broadcast Receiver
 */
class SMSBroadcastReceiver : Hilt_SMSBroadcastReceiver() {
    @Inject
    lateinit var otpCodeController: ResultSource2

    @Inject
    lateinit var featureFlagsChecker: FeatureFlagsChecker

    // Returns the last 4-10 character code in the text; alphanumeric codes only when the flag is on
    fun extractCode(smsText: String): String =
        Pattern.compile(if (featureFlagsChecker.isGeneralKeyboardForOtpEnabled()) "([A-Za-z0-9]{4,10})" else "(\\d{4,10})")
            .matcher(smsText)
            .run {
                // Each match overwrites the one before, so the last match wins: for "Code 1234,
                // ref 567890" the result is "567890". With no match the result stays empty, and
                // that empty string is still posted.
                var code = ""
                while (find()) {
                    code = group(0) ?: continue
                }
                code
            }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt base injects the lateinit fields here, so this call must come before
        // extractCode or postMessage use them.
        super.onReceive(context, intent)
        if (intent?.action == null) {
            return
        }
        if (smsPduAction == intent.action) {
            // A long SMS arrives as several message parts, and joining their bodies lets a code
            // that spans a part boundary still match.
            StringBuilder().apply {
                for (smsMessage in Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                    smsMessage?.let {
                        append(smsMessage.displayMessageBody)
                    }
                }
                otpCodeController.postMessage(extractCode(toString()))
            }
        }
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
            val extras = intent.extras ?: return
            val smsReceiverStatus =
                extras["com.google.android.gms.auth.api.phone.EXTRA_STATUS"] as? Status ?: return
            if (smsReceiverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                val smsMessage =
                    extras["com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"] as? String
                smsMessage?.let { sms ->
                    otpCodeController.postMessage(extractCode(sms))
                }
            }
        }
    }

    companion object {
        var smsPduAction: String = "SMS_PDU_ACTION"
    }
}
