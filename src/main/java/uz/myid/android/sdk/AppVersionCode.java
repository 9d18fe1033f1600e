package uz.myid.android.sdk;

import android.content.pm.PackageInfo;
import android.os.Build;

public abstract class AppVersionCode {
    /**
     * On API 28 and newer the full long code is returned; older releases widen the int
     * versionCode.
     */
    public static long getVersionCode(PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= 28) {
            return VersionCodeApi28.getLongVersionCode(packageInfo);
        }
        return packageInfo.versionCode;
    }

    // Kept apart so the API 28 call is only reached on API 28 and newer.
    public abstract static class VersionCodeApi28 {
        public static long getLongVersionCode(PackageInfo packageInfo) {
            return packageInfo.getLongVersionCode();
        }
    }
}
