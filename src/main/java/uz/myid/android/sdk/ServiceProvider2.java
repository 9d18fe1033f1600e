/*
 * Obtains a PerfInstance from the PerfModule singleton and passes it through Checks3.unwrap before
 * returning it.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ServiceProvider2 implements Factory {
    public static PerfInstance provideService() {
        return (PerfInstance) Checks3.unwrap(PerfModule.INSTANCE.providePerfInstance());
    }
}
