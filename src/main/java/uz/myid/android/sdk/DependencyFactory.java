/*
 * Dagger factory that builds a SplitModuleComponent from an Environment2 and a SplitModuleConfig,
 * each pulled from its own supplier.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DependencyFactory implements Factory {
    /**
     * Supplies the Environment2 argument; its result is cast, so it must yield that type.
     */
    public final Supplier2 firstProvider;
    public final Supplier2 secondProvider;

    public DependencyFactory(Supplier2 firstProvider, Supplier2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DependencyFactory create(Supplier2 firstProvider, Supplier2 secondProvider) {
        return new DependencyFactory(firstProvider, secondProvider);
    }

    /**
     * Static entry that bypasses the suppliers; a null result from SplitModule.factory fails
     * instead of being returned.
     */
    public static SplitModuleComponent provideInstance(Environment2 first, SplitModuleConfig second) {
        // The factory result is passed through Preconditions.checkNotNull before being returned.
        return (SplitModuleComponent) Preconditions.checkNotNull(SplitModule.factory.create(first, second));
    }

    @Override
    public SplitModuleComponent get() {
        // No caching: each call reads both suppliers again and asks the factory for a component.
        return provideInstance((Environment2) firstProvider.get(), (SplitModuleConfig) secondProvider.get());
    }
}
