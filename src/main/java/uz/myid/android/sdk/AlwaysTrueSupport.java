/*
 * Answers a capability check with true every time, consulting no state or conditions.
 */
package uz.myid.android.sdk;

public abstract class AlwaysTrueSupport {
    public static boolean isSupported() {
        return true;
    }
}
