package uz.myid.android.sdk;

import android.content.Context;

public abstract class ContextProvider implements Provider3 {

    public static Context getContext(final ContextHolder3 contextHolder) {
        Context context = contextHolder.getContext();
        // The holder's context must be non-null. The result goes through checkNotNull.
        return (Context) Checks3.checkNotNull(context);
    }
}
