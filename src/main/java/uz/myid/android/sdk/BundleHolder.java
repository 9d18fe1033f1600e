/*
 * Wraps one Android Bundle that callers fill through typed put methods and then read whole;
 * getBundle returns that same live instance, so later puts still show up in it.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

public final class BundleHolder {
    public final Bundle bundle = new Bundle();

    public final void putLong(String key, long value) {
        this.bundle.putLong(key, value);
    }

    public final void putDouble(String key, double value) {
        this.bundle.putDouble(key, value);
    }

    public final void putString(String key, String value) {
        this.bundle.putString(key, value);
    }

    public final void putBundle(String key, Bundle bundle) {
        this.bundle.putBundle(key, bundle);
    }

    public final Bundle getBundle() {
        return this.bundle;
    }
}
