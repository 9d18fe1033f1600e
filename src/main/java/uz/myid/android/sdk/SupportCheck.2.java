/*
 * isSupported returns true unconditionally, so no caller can ever see false.
 */
package uz.myid.android.sdk;

public abstract class SupportCheck {
    public static final boolean isSupported() {
        return true;
    }
}
