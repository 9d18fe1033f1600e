/*
 * Dagger factory helper that reads the Context from a holder and fails through
 * Preconditions.checkNotNull when it is null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.content.Context;

public abstract class ContextProvider implements Factory {

    public static Context getContext(final ContextHolder3 contextHolder) {
        Context context = contextHolder.getContext();
        return (Context) Preconditions.checkNotNull(context);
    }
}
