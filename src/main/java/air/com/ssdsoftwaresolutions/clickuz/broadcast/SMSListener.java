/*
 * Rebuilds the text of an incoming SMS from the "pdus" extra and acts only when the sender address
 * contains one of three fixed substrings. An exact activation phrase triggers a USSD request
 * through USSDSend. A confirmation message is cut at fixed offsets into a code and a timestamp,
 * which are stored through Helper.setLocalData. Any pending SMSQuery state is then cleared, a
 * delayed SMSQuery.getSMS may be scheduled, and the code is pushed into VerifyCodeActivity when
 * that is the current Consts.context. If anything in that block throws, the code and time are
 * written directly to the "clickuzpref" shared preferences instead.
 */
package air.com.ssdsoftwaresolutions.clickuz.broadcast;

import air.com.ssdsoftwaresolutions.clickuz.VerifyCodeActivity;
import air.com.ssdsoftwaresolutions.clickuz.internet.SMSQuery;
import air.com.ssdsoftwaresolutions.clickuz.ussd.USSDSend;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.util.Log;

public class SMSListener extends BroadcastReceiver {
    /**
     * Bundle key under which the raw PDU byte arrays of the SMS arrive.
     */
    private final String SMS_EXTRA_NAME = "pdus";
    /**
     * Set when a delayed SMSQuery.getSMS is posted and cleared by that Runnable, so a second
     * confirmation SMS cannot queue another fetch while one is pending.
     */
    private Boolean COUNTDOWN_STARTED = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle smsExtras = intent.getExtras();
        // Starts empty rather than null so the multipart loop below can append with +=.
        String strMessage = "";
        String messageAddress = "";

        if (smsExtras != null) {
            if (smsExtras.get(SMS_EXTRA_NAME) != null) {
                Object[] objs = (Object[]) smsExtras.get(SMS_EXTRA_NAME);
                if (objs != null && objs.length > 0) {
                    SmsMessage[] sms = new SmsMessage[objs.length];
                    // A long SMS arrives as several PDUs, so each one becomes its own SmsMessage.
                    for (int i = 0; i < objs.length; i++) {
                        byte[] pdu = (byte[]) objs[i];
                        sms[i] = SmsMessage.createFromPdu(pdu);
                    }
                    // Bodies are appended in arrival order to rebuild the whole text; the address
                    // is overwritten each time and ends up as the last part's sender.
                    for (SmsMessage message : sms) {
                        strMessage += message.getMessageBody();
                        messageAddress = message.getOriginatingAddress();
                    }
                }
            } else {
                Object[] smsextras = (Object[]) smsExtras.get(SMS_EXTRA_NAME);
                if (smsextras != null) {
                    for (int i = 0; i < smsextras.length; i++) {
                        try {
                            SmsMessage smsmsg = SmsMessage.createFromPdu((byte[]) smsextras[i]);
                            strMessage = smsmsg.getMessageBody();
                            messageAddress = smsmsg.getOriginatingAddress();
                        } catch (Exception e) {
                            e.printStackTrace();
                            strMessage = "";
                            messageAddress = "";
                        }
                    }
                }
            }

            // Both the text and the sender must be non-empty, otherwise the message is ignored.
            if (strMessage != null && messageAddress != null && strMessage.length() > 0 && messageAddress.length() > 0) {
                Log.d(Consts.CLICKUZ_LOG, "sms message length " + strMessage.length());
                Log.d(Consts.CLICKUZ_LOG, "sms address " + messageAddress);
                // Case-sensitive substring test on the sender; a match on any one of the three is
                // enough.
                if (messageAddress.contains("Click") || messageAddress.contains("880") || messageAddress.contains("881")) {
                    // The whole body must equal this phrase, ignoring case only; on a match the
                    // fixed USSD string is sent through USSDSend.send.
                    if (strMessage.equalsIgnoreCase("uspeshno aktivirovana")) {
                        USSDSend.send("*880#", context, true, false);
                    } else if (strMessage.contains("Kod podtverjdeniya") && strMessage.contains("LITE")
                            && strMessage.length() >= 39) {
                        // The length of at least 39 keeps substring(39) from throwing.
                        // abortBroadcast stops lower-priority receivers from seeing this SMS when
                        // it arrives as an ordered broadcast.
                        abortBroadcast();
                        // code and timestamp sit at fixed offsets in the confirmation SMS
                        String confirm_code = strMessage.substring(25, 30);
                        // substring(25, 30) takes the characters at indices 25 to 29, five in all.
                        // Trimming drops padding, so a four-digit code followed by a space ends up
                        // as four characters.
                        confirm_code = confirm_code.trim();
                        // Everything from index 39 to the end; a body of exactly 39 characters
                        // gives an empty time.
                        String confirm_date = strMessage.substring(39);
                        try {
                            // If SMSQuery has flagged an earlier response as sent, the flag is
                            // cleared and killEmer is called before the new code is stored.
                            if (SMSQuery.isRespSended) {
                                SMSQuery.isRespSended = false;
                                SMSQuery.killEmer();
                            }

                            // Writes through Consts.context; the catch block below falls back to
                            // the receiver's own context.
                            Helper.setLocalData(Consts.context, "verCode", confirm_code);
                            Helper.setLocalData(Consts.context, "verCodeTime", confirm_date);

                            Log.d(Consts.CLICKUZ_LOG, "SMS come: ver code received");
                            Log.d(Consts.CLICKUZ_LOG, "SMS come: COUNTDOWN_STARTED=" + COUNTDOWN_STARTED);

                            // A delayed fetch is scheduled only while the app has focus and none
                            // is pending. The Handler binds to the looper of the thread running
                            // onReceive, which is the main thread.
                            if (Consts.IS_APP_FOCUS && !COUNTDOWN_STARTED) {
                                COUNTDOWN_STARTED = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The flag is cleared before the fetch, so the next
                                        // confirmation SMS can schedule again. The delay comes
                                        // from Helper.timeToSMSDie("").
                                        COUNTDOWN_STARTED = false;
                                        SMSQuery.getSMS(false);
                                    }
                                }, Helper.timeToSMSDie(""));
                            } else {
                                Log.d(Consts.CLICKUZ_LOG, "SMS come: app is in background");
                            }

                            // Same call NetworkChangeReceiver makes, here with the receiver's
                            // context.
                            Helper.networkChanged(context);

                            // The exact class must match, so a subclass of VerifyCodeActivity
                            // would not receive the code.
                            if (Consts.context.getClass().equals(VerifyCodeActivity.class)) {
                                ((VerifyCodeActivity) Consts.context).setVerCode(confirm_code);
                            }


                        } catch (Exception e) {
                            Log.d("clickuz", "SMS come: SMSListener try catch ecxeption");
                            try {
                                // Fallback store under the same two keys; commit writes
                                // synchronously, and its boolean result is not checked.
                                SharedPreferences settings = context.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("verCode", confirm_code);
                                editor.putString("verCodeTime", confirm_date);
                                editor.commit();
                            } catch (Exception th_e) {
                                // If this write also fails, the code is only logged as lost.
                                Log.d("clickuz", "SMSListener try catch ecxeption 2: sorry i can't write vercode and vercodetime to shared pref");
                            }
                        }
                    }
                }
            }
        }
    }

}
