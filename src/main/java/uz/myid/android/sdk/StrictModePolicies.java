/*
 * Calls permitUnsafeIntentLaunch, a method available from API level 31, on a StrictMode VM policy
 * builder and returns that builder for chaining.
 */
package uz.myid.android.sdk;

import android.os.StrictMode;

public final class StrictModePolicies {

    public static final StrictModePolicies instance = new StrictModePolicies();

    public final StrictMode.VmPolicy.Builder allowUnsafeIntents(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
