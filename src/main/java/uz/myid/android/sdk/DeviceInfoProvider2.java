/*
 * Reads a string from DeviceInfoSource with the stored Context and wraps it in DeviceInfo,
 * returning null when nothing is read.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class DeviceInfoProvider2 {
    public final Context context;

    public DeviceInfoProvider2(Context context) {
        this.context = context;
    }

    public final DeviceInfo loadDeviceInfo() {
        String value = DeviceInfoSource.read(this.context);
        if (value == null) {
            return null;
        }
        return new DeviceInfo(value);
    }
}
