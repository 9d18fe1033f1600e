/*
 * Immutable value object pairing a notification id with the Notification to show and a foreground
 * service type. The two-argument constructor uses 0 as the service type. equals and hashCode both
 * use all three fields, so two instances match only when the id, the type and the notification are
 * equal.
 */
package uz.myid.android.sdk;

import android.app.Notification;

public final class ForegroundInfo {
    public final int mForegroundServiceType;
    public final Notification mNotification;
    public final int mNotificationId;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.mNotificationId = notificationId;
        this.mNotification = notification;
        this.mForegroundServiceType = foregroundServiceType;
    }

    public ForegroundInfo(int notificationId, Notification notification) {
        // Delegates with 0 as the foreground service type.
        this(notificationId, notification, 0);
    }

    public int getNotificationId() {
        return this.mNotificationId;
    }

    public Notification getNotification() {
        return this.mNotification;
    }

    public int getForegroundServiceType() {
        return this.mForegroundServiceType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ForegroundInfo.class != o.getClass()) {
            return false;
        }
        ForegroundInfo that = (ForegroundInfo) o;
        if (this.mNotificationId != that.mNotificationId || this.mForegroundServiceType != that.mForegroundServiceType) {
            return false;
        }
        // Two instances with the same id and type still differ unless their Notification objects
        // are equal.
        return this.mNotification.equals(that.mNotification);
    }

    @Override
    public int hashCode() {
        int result = this.mNotificationId;
        // The hash folds the fields with 31 as multiplier. For example, id 1 with type 0 gives (1
        // × 31 + 0) × 31 + h, which is 961 plus the notification's hash h.
        return (((result * 31) + this.mForegroundServiceType) * 31) + this.mNotification.hashCode();
    }

    @Override
    public String toString() {
        return "ForegroundInfo{mNotificationId=" + this.mNotificationId + ", mForegroundServiceType=" + this.mForegroundServiceType + ", mNotification=" + this.mNotification + "}";
    }
}
