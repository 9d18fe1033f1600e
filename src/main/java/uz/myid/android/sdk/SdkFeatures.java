/*
 * Reports whether the SDK's features are supported; isSupported always returns true.
 */
package uz.myid.android.sdk;

public abstract class SdkFeatures {
    public static boolean isSupported() {
        return true;
    }
}
