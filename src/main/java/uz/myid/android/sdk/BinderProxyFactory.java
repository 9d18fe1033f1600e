package uz.myid.android.sdk;

import android.os.IBinder;

/**
 * A factory for creating proxy instances for Binder interfaces.
 */
public interface BinderProxyFactory {
    /**
     * Returns Object, so callers must cast to the expected interface.
     */
    Object asInterface(IBinder iBinder);
}
