/*
 * isEnabled takes no input and always returns true.
 */
package uz.myid.android.sdk;

public abstract class FeatureToggle8 {

    public static boolean isEnabled() {
        return true;
    }
}
