/*
 * Disposable handle that detaches a PermissionRequester's launcher by setting it to null on
 * dispose.
 */
package uz.myid.android.sdk;

public final class PermissionDisposable implements DisposableHandle {

    public final PermissionRequester requester;

    public PermissionDisposable(PermissionRequester permissionRequester) {
        this.requester = permissionRequester;
    }

    @Override
    public void dispose() {
        this.requester.setLauncher(null);
    }
}
