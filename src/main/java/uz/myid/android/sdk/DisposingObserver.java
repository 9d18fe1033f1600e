/*
 * Disposes the held ScopeBase when the parent job is cancelled, whatever the cause, and never
 * reports itself as cancelled.
 */
package uz.myid.android.sdk;

public final class DisposingObserver extends ChildJobHandle {
    public final ScopeBase disposable;

    public DisposingObserver(ScopeBase scopeBase) {
        this.disposable = scopeBase;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onParentCancelled(Throwable cause) {
        this.disposable.dispose();
    }
}
