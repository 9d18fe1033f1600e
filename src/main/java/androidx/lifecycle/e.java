/*
 * Declares two getters for a component's default view-model creation extras and provider factory.
 */
package androidx.lifecycle;

import uz.myid.android.sdk.ai6;

public interface e {
    ai6 getDefaultViewModelCreationExtras();

    t.c getDefaultViewModelProviderFactory();
}
