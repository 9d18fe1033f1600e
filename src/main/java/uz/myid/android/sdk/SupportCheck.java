/*
 * Reports support unconditionally: isSupported returns true without checking anything.
 */
package uz.myid.android.sdk;

public abstract class SupportCheck {
    public static boolean isSupported() {
        return true;
    }
}
