package uz.myid.android.sdk;

import android.os.Bundle;

public final class BundleHolder {
    /**
     * Created once per holder, and getBundle returns this same instance, so later puts are visible
     * to anyone already holding it.
     */
    public final Bundle bundle = new Bundle();

    public final void putLong(String key, long j) {
        this.bundle.putLong(key, j);
    }

    public final void putDouble(String key, double d) {
        this.bundle.putDouble(key, d);
    }

    public final void putString(String key, String str) {
        this.bundle.putString(key, str);
    }

    public final void putBundle(String key, Bundle bundle) {
        this.bundle.putBundle(key, bundle);
    }

    public final Bundle getBundle() {
        return this.bundle;
    }
}
