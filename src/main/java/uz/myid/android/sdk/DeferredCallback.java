/*
 * Wraps a call to CallbackOwner.dispatch with the stored owner and mode and a fixed third argument
 * of 5; the call runs on each get, which returns null.
 */
package uz.myid.android.sdk;

public final class DeferredCallback implements DeferredAction {
    public final CallbackOwner owner;
    public final int mode;

    public DeferredCallback(CallbackOwner owner, int mode, int flags) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final Object get() {
        CallbackOwner.dispatch(this.owner, this.mode, 5);
        return null;
    }
}
