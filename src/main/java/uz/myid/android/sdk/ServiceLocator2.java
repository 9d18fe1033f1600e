/*
 * Static helper that looks up a CipherHelper for a Context through ComponentLocator.INSTANCE;
 * Dagger's checkNotNull throws NullPointerException if the lookup returns null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.content.Context;

public abstract class ServiceLocator2 implements Factory {
    public static CipherHelper getProvider(Context context) {
        return (CipherHelper) Preconditions.checkNotNull(ComponentLocator.INSTANCE.locate(context));
    }
}
