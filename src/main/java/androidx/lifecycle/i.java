package androidx.lifecycle;

import uz.myid.android.sdk.Dispatchers4;
import uz.myid.android.sdk.LifecycleBoundScope;
import uz.myid.android.sdk.SupervisorJobFactory;

/**
 * Returns the coroutine scope stored on the lifecycle, creating and registering
 * a new one if none has been stored yet.
 */
public abstract class i {
    public static final LifecycleBoundScope a(f lifecycle) {
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        // Compare-and-set loop. If another thread stores a scope first, the store fails, the fresh
        // scope is discarded, and the next pass returns the stored one.
        do {
            LifecycleCoroutineScopeImpl existingScope = (LifecycleCoroutineScopeImpl) lifecycle.c().b();
            if (existingScope != null) {
                return existingScope;
            }
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycle, SupervisorJobFactory.create(null, 1, null).plus(Dispatchers4.getDispatcher().immediate()));
        } while (!lifecycle.c().a(null, lifecycleCoroutineScopeImpl));
        // Runs only for the scope that was actually stored, so a discarded scope is never set up.
        lifecycleCoroutineScopeImpl.d();
        return lifecycleCoroutineScopeImpl;
    }
}
