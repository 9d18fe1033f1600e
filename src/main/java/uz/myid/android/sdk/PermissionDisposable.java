/*
 * Effect result that detaches the launcher from a permission state by setting it to null when
 * disposed.
 */
package uz.myid.android.sdk;

public final class PermissionDisposable implements EffectResult {
    public final PermissionRequester permissionState;

    public PermissionDisposable(PermissionRequester state) {
        permissionState = state;
    }

    @Override
    public void dispose() {
        permissionState.setLauncher(null);
    }
}
