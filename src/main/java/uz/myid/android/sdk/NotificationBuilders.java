/*
 * Makes a Notification.Builder bound to a channel id; that constructor needs API 26 or later.
 */
package uz.myid.android.sdk;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilders {
    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
