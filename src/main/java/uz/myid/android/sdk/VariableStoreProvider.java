/*
 * Dagger factory that returns a new VariableStore on each get, checked as non-null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class VariableStoreProvider implements Factory {
    public final CollectorFactory module;

    public VariableStoreProvider(CollectorFactory module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Calling getClass throws if the module is null.
        this.module.getClass();
        return (VariableStore) Preconditions.checkNotNullFromProvides(new VariableStore());
    }
}
