/*
 * Singleton answering whether the device runs Android API level 26 or later.
 */
package uz.myid.android.sdk;

import android.os.Build;

public final class SdkVersionChecker {
    public static final SdkVersionChecker INSTANCE = new SdkVersionChecker();

    public final boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
