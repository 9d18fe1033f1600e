/*
 * Dagger factory whose single instance sits in InstanceHolder. Each get call builds a new
 * OdComponent rather than reusing one, so callers always receive distinct instances.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public final class OdProvider implements Factory {

    public abstract static class InstanceHolder {
        public static final OdProvider INSTANCE = new OdProvider();

        public static OdProvider getInstance() {
            return INSTANCE;
        }
    }

    public static OdProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static OdComponent createOd() {
        return new OdComponent();
    }

    @Override
    public OdComponent get() {
        return createOd();
    }
}
