package uz.myid.android.sdk;

import android.content.Context;

public abstract class ContextServiceProvider implements Provider3 {
    public static CardScanner getService(Context context) {
        // The created object is passed through Checks3.check before the cast.
        return (CardScanner) Checks3.check(ContextFactory.instance.create(context));
    }
}
