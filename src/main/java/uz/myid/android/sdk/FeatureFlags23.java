/*
 * Reports one flag whose value is hard-coded to true.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags23 {

    public static boolean isEnabled() {
        return true;
    }

}
