/*
 * Dagger factory that returns one fixed object on every get. of rejects null with a
 * NullPointerException. EMPTY and the public constructor can hold null, and then get returns null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InstanceProvider implements Factory {

    public static final InstanceProvider EMPTY = new InstanceProvider(null);

    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    public static Provider of(Object instance) {
        return new InstanceProvider(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public Object get() {
        return instance;
    }
}
