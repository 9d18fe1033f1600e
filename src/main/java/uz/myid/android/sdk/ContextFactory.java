/*
 * Singleton factory that wraps a Context in a new ContextHolder on every create call.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class ContextFactory {
    public static final ContextFactory INSTANCE = new ContextFactory();

    public final ContextHolder create(Context context) {
        return new ContextHolder(context);
    }
}
