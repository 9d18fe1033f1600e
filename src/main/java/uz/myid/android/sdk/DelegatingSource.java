/*
 * Implements both ScreenScope and AnimatedScope and keeps the AnimatedScope given at construction
 * in delegate.
 */
package uz.myid.android.sdk;

public final class DelegatingSource implements ScreenScope, AnimatedScope {
    public final AnimatedScope delegate;

    public DelegatingSource(AnimatedScope animatedScope) {
        this.delegate = animatedScope;
    }
}
