/*
 * Receives push messages through the GCM base service and turns each one into a single status-bar
 * notification. onMessage parses the "message" extra as JSON and hands it to showNotif. showNotif
 * picks the screen that a tap opens: payment details when a "payment" action's notify_id resolves
 * to data from Helper, payment history otherwise, or the main screen for any other action.
 * onRegistered stores the registration id in the shared Consts.PUSH_TOKEN before calling
 * ServerCommunication.sendAPPPT(). The remaining callbacks only log.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

    /**
     * The string given to super is the sender id that the base service registers with.
     */
    public GCMIntentService(){
        super("YOUR_GCM_SENDER_ID");
    }

    /**
     * Reads paydoc_status, text, action and notify_id in that order inside one try, so the first
     * missing or mistyped key stops the later reads and those fields keep their defaults. For
     * example, a payload without paydoc_status leaves action as "" and ntf_id null, which opens
     * MainActivity.
     */
    private void showNotif(final Context context, final JSONObject extras){
        String msg_info = "";
        String action = "";
        String ntf_id = null;
        int paydoc_status = 0;
        try {
            paydoc_status = extras.getInt("paydoc_status");
            msg_info = extras.getString("text");
            action = extras.getString("action");
            ntf_id = extras.getString("notify_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = null;

        if(action != null){
            if(action.equals("payment")){
                ArrayList<String> info = new ArrayList<String>();
                // A present notify_id must hold an integer; it is parsed here and again below.
                if(ntf_id != null)
                    info = Helper.generateNotificationView2(context, Integer.parseInt(ntf_id));
                // A null ntf_id leaves info as the empty list, so the history branch is taken. The
                // details branch reads info by position: 0 counterparty, 1 amount, 2 timestamp as
                // a long string, 3 service name, 4 details.
                if(info != null && info.size() > 0){
                    intent = new Intent(context, PaymentDetailsActivity.class);
                    //**********paydocument*****************
                    intent.putExtra("id", Integer.parseInt(ntf_id));
                    intent.putExtra("amount", info.get(1));
                    intent.putExtra("contragent", info.get(0));
                    // The index-2 string is parsed as a long and formatted by
                    // Helper.getDateFromTS.
                    intent.putExtra("created_date", Helper.getDateFromTS(Long.parseLong(info.get(2))));
                    intent.putExtra("service_name", info.get(3));
                    // The push text doubles as error_details, and the pushed paydoc_status becomes
                    // status for the details screen.
                    intent.putExtra("error_details", msg_info);
                    intent.putExtra("status", paydoc_status);
                    intent.putExtra("details", info.get(4));
                }else{
                    intent = new Intent(context, PaymentsHistoryActivity.class);
                    // A non-empty notify_id is passed on unparsed as show_notify_id.
                    if(ntf_id != null && ntf_id.length() > 0)
                        intent.putExtra("show_notify_id", ntf_id);
                }
            }else{
                intent = new Intent(context, MainActivity.class);
            }
        }
        try{
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context);
            notifyBuilder.setSmallIcon(R.drawable.ic_stat_logonaapp);
            notifyBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            notifyBuilder.setAutoCancel(true);
            // msg_info stays "" when text was missing, giving an empty ticker and body.
            notifyBuilder.setTicker(msg_info);
            notifyBuilder.setContentText(msg_info);
            // With no intent the notification is still posted, but it has no content intent.
            if(intent != null)
                notifyBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK));

            notifyBuilder.setWhen(System.currentTimeMillis());
            notifyBuilder.setContentTitle(context.getString(R.string.app_name));

            notifyBuilder.setDefaults(Notification.DEFAULT_ALL);
            NotificationManager nmn = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification noti = null;
            if (Build.VERSION.SDK_INT < 16) {
                noti = notifyBuilder.getNotification();
            } else {
                noti = notifyBuilder.build();
            }
            // Fixed id 777 makes each new push replace the previous notification instead of
            // stacking.
            nmn.notify(777, noti);
        } catch(Exception ee){
            ee.printStackTrace();
        }
    }

    /**
     * Метод вызывается когда произошла регистрация приложения на сервере GC.
     * @param context - контекст приложения
     * @param registrationId - GCM ID регистрации
     */
    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.d(Consts.CLICKUZ_LOG, "Device registered: " + registrationId);
        Consts.PUSH_TOKEN = registrationId;
        ServerCommunication.sendAPPPT();
    }

    /**
     * Метод вызывается когда произошла отмена регистрации приложения на сервере GC.
     * @param context - контекст приложения.
     * @param registrationId - GCM ID регистрации.
     */
    @Override
    protected void onUnregistered(Context context, java.lang.String registrationId) {
        Log.d(Consts.CLICKUZ_LOG, "Device unregistered");
    }

    /**
     * Метод вызывается когда пишлы сообщение с сервера GC.
     * @param context - контекст приложения.
     * @param intent - Объект, включающий данные сообщения.
     */
    @Override
    protected void onMessage(final Context context, final Intent intent) {
        Log.d(Consts.CLICKUZ_LOG, "Received new message");
        try {
            // The payload arrives as a JSON string in the "message" extra. If it does not parse,
            // the error is printed and no notification is shown.
            JSONObject json_res = new JSONObject(intent.getExtras().getString("message"));
            showNotif(context, json_res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Метод вызывается когда поступило оповестие об удалении сообщений с сервера GC.
     * @param context - контекст приложения.
     * @param total - количество удаленных сообщений.
     */
    @Override
    protected void onDeletedMessages(final Context context, final int total) {
        Log.d(Consts.CLICKUZ_LOG, "Received deleted messages notification");
    }

    @Override
    public void onError(final Context context, final String errorId) {
        Log.d(Consts.CLICKUZ_LOG, "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(final Context context, final String errorId) {
        Log.d(Consts.CLICKUZ_LOG, "Received recoverable error: " + errorId);
        // Returns the base class's decision on whether to retry.
        return super.onRecoverableError(context, errorId);
    }
}
