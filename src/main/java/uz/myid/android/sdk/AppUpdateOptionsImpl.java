/*
 * Immutable value holding an update type and an asset-pack-deletion flag, read through gc1's
 * accessors b and a. equals compares against any gc1, not only this class, so another gc1 with the
 * same two values counts as equal. The third constructor argument is ignored.
 */
package uz.myid.android.sdk;

public final class AppUpdateOptionsImpl extends gc1 {
    public final int appUpdateType;
    public final boolean allowAssetPackDeletion;

    public AppUpdateOptionsImpl(int i, boolean z, xos ignored) {
        this.appUpdateType = i;
        this.allowAssetPackDeletion = z;
    }

    @Override
    public final boolean a() {
        return this.allowAssetPackDeletion;
    }

    @Override
    public final int b() {
        return this.appUpdateType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof gc1) {
            gc1 other = (gc1) obj;
            if (this.appUpdateType == other.b() && this.allowAssetPackDeletion == other.a()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the 1000003 multiply-xor scheme, with 1231 for true and 1237 for false as in
        // Boolean.hashCode; type 1 with false hashes as ((1 ^ 1000003) * 1000003) ^ 1237, and the
        // product overflows int.
        return ((this.appUpdateType ^ 1000003) * 1000003) ^ (true != this.allowAssetPackDeletion ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        int i = this.appUpdateType;
        boolean z = this.allowAssetPackDeletion;
        StringBuilder sb = new StringBuilder("AppUpdateOptions{appUpdateType=");
        sb.append(i);
        sb.append(", allowAssetPackDeletion=");
        sb.append(z);
        sb.append("}");
        return sb.toString();
    }
}
