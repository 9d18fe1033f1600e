/*
 * Lifecycle component whose enabled flag is fixed at construction and is true only when the
 * feature manager's status code is 100; onStart and onStop both just call
 * AddonSdkEntry.ensureReady.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class FeatureGate extends LifecycleComponent {
    public final Context context;
    public final boolean enabled;

    public FeatureGate(Context context, FeatureManager featureManager) {
        this.context = context;
        // Read once here, so later changes in the manager's status never reach isEnabled.
        this.enabled = featureManager.getStatusCode() == 100;
    }

    @Override
    public final void onStart() {
        AddonSdkEntry.ensureReady();
    }

    @Override
    public final void onStop() {
        AddonSdkEntry.ensureReady();
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
