/*
 * Fetches the component provider from Singletons.INSTANCE, fails on null through
 * Preconditions.checkNotNull, and casts the result to CalculationManager.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ComponentProvider2 implements Factory {

    public static CalculationManager getComponent() {
        return (CalculationManager) Preconditions.checkNotNull(Singletons.INSTANCE.getComponentProvider());
    }

}
