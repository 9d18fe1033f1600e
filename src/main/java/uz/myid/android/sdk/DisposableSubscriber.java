/*
 * Ties a Disposable2 to lifecycle callbacks. onStart builds one by invoking the factory with
 * ComposeEffects.effectScope() and keeps it, and onCancel disposes it and clears the field. onStop
 * does nothing, so a stop leaves the subscription active.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class DisposableSubscriber implements LifecycleCallbacks {
    public final Function1 factory;
    public Disposable2 subscription;

    public DisposableSubscriber(Function1 factory) {
        this.factory = factory;
    }

    @Override
    public void onCancel() {
        Disposable2 current = this.subscription;
        if(current != null) {
            current.dispose();
        }
        this.subscription = null;
    }

    @Override
    public void onStart() {
        this.subscription = (Disposable2)this.factory.invoke(ComposeEffects.effectScope());
    }

    @Override
    public void onStop() {
    }
}
