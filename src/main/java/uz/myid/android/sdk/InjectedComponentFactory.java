/*
 * Dagger factory for InjectedComponent: create() hands out one shared factory, while every get()
 * builds a new InjectedComponent.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public final class InjectedComponentFactory implements Factory {
    public static InjectedComponentFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static InjectedComponent newInstance() {
        return new InjectedComponent();
    }

    @Override
    public InjectedComponent get() {
        return newInstance();
    }

    /**
     * The holder class delays building the factory until create() first reads INSTANCE.
     */
    public static final class SingletonHolder {
        static final InjectedComponentFactory INSTANCE = new InjectedComponentFactory();

        private SingletonHolder() {}
    }
}
