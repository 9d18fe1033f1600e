/*
 * Builds a configuration future from the builder and context, then suspends on it through
 * FutureAwaiter using the caller's continuation.
 */
package uz.myid.android.sdk;

import android.content.Context;

import kotlin.coroutines.Continuation;

public abstract class ConfigLoader {
    public static final Object load(ConfigProvider.ConfigBuilder configBuilder, Context context, Continuation continuation) {
        return FutureAwaiter.awaitFuture(configBuilder.build(context), continuation);
    }
}
