package uz.myid.android.sdk;

import android.content.Context;

public abstract class ServiceResolver implements Provider3 {

    public static FeatureFlags7 resolveService(Context context) {
        // Whatever ServiceLocator returns for the context is cast. A different type throws
        // ClassCastException.
        return (FeatureFlags7) Checks3.checkNotNull(ServiceLocator.INSTANCE.get(context));
    }
}
