/*
 * Captures a Context and its package name at construction, alongside a shared static
 * BroadcastCallback tagged with this class's name.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class SplitInstallInfoProvider {
    public static final BroadcastCallback logger = new BroadcastCallback("SplitInstallInfoProvider");
    public final Context context;
    public final String packageName;

    public SplitInstallInfoProvider(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }
}
