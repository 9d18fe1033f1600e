/*
 * Static helpers for AccessibilityEvent: two pass content-change types straight through, and one
 * marks an event as data-sensitive only where the platform supports it, through a nested helper.
 */
package uz.myid.android.sdk;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

public abstract class AccessibilityEvents {

    public static void setContentChangeTypes(AccessibilityEvent event, int contentChangeTypes) {
        event.setContentChangeTypes(contentChangeTypes);
    }

    public static int getContentChangeTypes(AccessibilityEvent event) {
        return event.getContentChangeTypes();
    }

    public static void setDataSensitiveIfSupported(AccessibilityEvent event, boolean isDataSensitive) {
        // setAccessibilityDataSensitive exists from API 34, so on older devices the flag is
        // silently dropped.
        if (Build.VERSION.SDK_INT >= 34) {
            Api34Helper.setDataSensitive(event, isDataSensitive);
        }
    }

    public abstract static class Api34Helper {

        public static void setDataSensitive(AccessibilityEvent event, boolean isDataSensitive) {
            event.setAccessibilityDataSensitive(isDataSensitive);
        }
    }
}
