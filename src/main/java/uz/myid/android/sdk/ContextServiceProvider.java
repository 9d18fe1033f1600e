/*
 * Static helper that creates a CardScanner for a Context through the shared ContextFactory and
 * passes the result through Checks3.check before casting it.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.content.Context;

public abstract class ContextServiceProvider implements Factory {
    public static CardScanner getService(Context context) {
        return (CardScanner) Checks3.check(ContextFactory.INSTANCE.create(context));
    }
}
