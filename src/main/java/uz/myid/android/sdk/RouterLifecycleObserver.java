/*
 * Modifier node that adds itself to its router's requested-node collection when started and
 * removes itself when stopped.
 */
package uz.myid.android.sdk;

public final class RouterLifecycleObserver extends Modifier3.Node implements ProcessingScope {

    public FocusRequester router;

    public RouterLifecycleObserver(FocusRequester router) {
        this.router = router;
    }

    public final FocusRequester getRouter() {
        return router;
    }

    public final void setRouter(FocusRequester router) {
        this.router = router;
    }

    @Override
    public void onStart3() {
        super.onStart3();

        // Added after the superclass start and removed before the superclass stop, so membership
        // stays inside those calls.
        router.getRequestedNodes().add(this);
    }

    @Override
    public void onStop2() {
        router.getRequestedNodes().remove(this);

        super.onStop2();
    }
}
