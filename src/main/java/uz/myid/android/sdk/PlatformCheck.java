/*
 * isSupported takes no input and always returns true.
 */
package uz.myid.android.sdk;

public abstract class PlatformCheck {

    public static boolean isSupported() {
        return true;
    }
}
