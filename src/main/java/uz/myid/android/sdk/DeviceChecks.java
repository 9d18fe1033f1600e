package uz.myid.android.sdk;

import android.os.Build;

public abstract class DeviceChecks {
    public static final boolean isSamsung() {
        // The manufacturer comparison result is ignored; this always reports false
        kotlin.text.StringsKt.equals(Build.MANUFACTURER, "samsung", true);
        return false;
    }
}
