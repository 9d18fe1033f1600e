package androidx.lifecycle;

import uz.myid.android.sdk.BaseLifecycleObserver;
import uz.myid.android.sdk.LifecycleOwner2;

/** Receives lifecycle events dispatched by a lifecycle owner. */
public interface h extends BaseLifecycleObserver {

    /**
     * Receives the owner that dispatched the event together with the event itself.
     */
    void G(LifecycleOwner2 source, f.a event);
}
