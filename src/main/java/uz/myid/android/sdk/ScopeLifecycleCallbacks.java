/*
 * Ties a scope to lifecycle callbacks: onStart does nothing, while onCancel and onStop both cancel
 * the scope. A scope that is a CancellableScope is cancelled directly. Any other scope goes
 * through ScopeUtils, with a new ScopeCancelledException as the cause.
 */
package uz.myid.android.sdk;

public final class ScopeLifecycleCallbacks implements LifecycleCallbacks {

    public final md6 scope;

    public ScopeLifecycleCallbacks(md6 scope) {
        this.scope = scope;
    }

    public final md6 getScope() {
        return scope;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
        if (this.scope instanceof CancellableScope) {
            ((CancellableScope) this.scope).cancel();
        } else {
            ScopeUtils.cancel(this.scope, new ScopeCancelledException());
        }
    }

    @Override
    public void onStop() {
        // Takes the same path as onCancel, so stopping also cancels the scope.
        if (this.scope instanceof CancellableScope) {
            ((CancellableScope) this.scope).cancel();
        } else {
            ScopeUtils.cancel(this.scope, new ScopeCancelledException());
        }
    }
}
