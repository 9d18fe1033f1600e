/*
 * A point with three nullable Float coordinates. Equality and the hash both use all three
 * coordinates with null-aware checks, so two points with null in the same places and equal other
 * coordinates are equal.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.firebase_ml.zzmc;

public final class VisionPoint {
    public final Float x;
    public final Float y;
    public final Float z;

    public VisionPoint(Float x, Float y, Float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof VisionPoint)) {
            return false;
        }
        VisionPoint visionPoint = (VisionPoint) o;
        // Each coordinate is compared with Objects.equal, so a null coordinate equals only null.
        return Objects.equal(this.x, visionPoint.x) && Objects.equal(this.y, visionPoint.y) && Objects.equal(this.z, visionPoint.z);
    }

    public final int hashCode() {
        return Objects.hashCode(this.x, this.y, this.z);
    }

    /**
     * Produces a labelled string headed FirebaseVisionPoint with the x, y and z values.
     */
    public final String toString() {
        return zzmc.zzaz("FirebaseVisionPoint").zzh("x", this.x).zzh("y", this.y).zzh("z", this.z).toString();
    }
}
