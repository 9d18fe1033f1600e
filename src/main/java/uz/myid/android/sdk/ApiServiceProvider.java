/*
 * Zero-argument function whose single shared instance looks up the CrashEventHandler registered in
 * ServiceRegistry by its class each time it is invoked.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ApiServiceProvider extends Lambda implements Function0 {
    public static final ApiServiceProvider instance = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public final CrashEventHandler invoke() {
        return (CrashEventHandler) ServiceRegistry.INSTANCE.get(CrashEventHandler.class);
    }
}
