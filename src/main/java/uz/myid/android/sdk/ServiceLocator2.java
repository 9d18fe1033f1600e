package uz.myid.android.sdk;

import android.content.Context;

public abstract class ServiceLocator2 implements Provider3 {
    public static CipherHelper getProvider(Context context) {
        return (CipherHelper) Checks3.checkNotNull(ComponentLocator.INSTANCE.locate(context));
    }
}
