/*
 * Single-argument function that maps any Throwable to false; IntentLauncher.openLink uses it as
 * the fallback result when its launch action fails.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class FalseOnErrorHandler extends Lambda implements Function1 {
    public static final FalseOnErrorHandler INSTANCE = new FalseOnErrorHandler();

    public FalseOnErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object th) {
        return onError((Throwable) th);
    }

    public final Boolean onError(Throwable it) {
        return false;
    }
}
