/*
 * Disposable handle that detaches a MultiplePermissionsState's launcher by setting it to null on
 * dispose.
 */
package uz.myid.android.sdk;

public final class StateDisposable implements DisposableHandle {

    public final MultiplePermissionsState state;

    public StateDisposable(MultiplePermissionsState multiplePermissionsState) {
        this.state = multiplePermissionsState;
    }

    @Override
    public void dispose() {
        this.state.setLauncher(null);
    }
}
