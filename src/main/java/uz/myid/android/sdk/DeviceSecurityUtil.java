/*
 * Reports whether the device is secured by the keyguard. It fetches the KeyguardManager system
 * service and asks it, with both platform calls kept in a nested helper class.
 */
package uz.myid.android.sdk;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Small device-level security helpers.
 */
public abstract class DeviceSecurityUtil {

    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguardManager = getKeyguardManager(context);
        // getSystemService can return null, so a missing manager counts as not secure instead of
        // causing a throw.
        if (keyguardManager == null) return false;

        return KeyguardApi.checkDeviceSecure(keyguardManager);
    }

    public static KeyguardManager getKeyguardManager(Context context) {
        return KeyguardApi.obtainKeyguardManager(context);
    }

    public static abstract class KeyguardApi {
        public static boolean checkDeviceSecure(KeyguardManager keyguardManager) {
            return keyguardManager.isDeviceSecure();
        }

        public static KeyguardManager obtainKeyguardManager(Context context) {
            return context.getSystemService(KeyguardManager.class);
        }
    }
}
