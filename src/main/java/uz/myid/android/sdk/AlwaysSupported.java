/*
 * Reports support unconditionally: isSupported takes no input and returns true every time.
 */
package uz.myid.android.sdk;

public abstract class AlwaysSupported {
    public static boolean isSupported() {
        return true;
    }
}
