/*
 * Dagger factory that returns a new UnavailableBlockMapper on every get, while the factory itself
 * is one shared instance.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public final class UnavailableBlockMapperProvider implements Factory {

    public static final class InstanceHolder {
        static final UnavailableBlockMapperProvider INSTANCE = new UnavailableBlockMapperProvider();

        private InstanceHolder() {
        }
    }

    /**
     * The holder class creates the shared factory only on first use.
     */
    public static UnavailableBlockMapperProvider create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public UnavailableBlockMapper get() {
        return newInstance();
    }

    public static UnavailableBlockMapper newInstance() {
        return new UnavailableBlockMapper();
    }
}
