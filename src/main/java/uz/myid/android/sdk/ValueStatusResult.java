/*
 * Pairs a string value with a permission status as an immutable result.
 */
package uz.myid.android.sdk;

public final class ValueStatusResult implements PermissionState2 {
    public final PermissionResult2 status;
    public final String value;

    /**
     * clear does nothing here: both fields are final, so there is no state to reset.
     */
    @Override // uz.myid.android.sdk.PermissionState2
    public void clear() {
    }

    @Override // uz.myid.android.sdk.PermissionState2
    public PermissionResult2 getStatus() {
        return this.status;
    }

    @Override // uz.myid.android.sdk.PermissionState2
    public String getValue() {
        return this.value;
    }

    public ValueStatusResult(String value, PermissionResult2 status) {
        this.value = value;
        this.status = status;
    }
}
