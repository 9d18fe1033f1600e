/*
 * Immutable float value with value equality, a builder that defaults to 0.5, and conversion to a
 * zznq.zzat message carrying the same value.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.firebase_ml.zznq;
import com.google.android.gms.internal.firebase_ml.zzxh;

public class Dimension {
    public final float value;

    public Dimension(float value) {
        this.value = value;
    }

    public float getValue() {
        return this.value;
    }

    public final zznq.zzat toProto() {
        return (zznq.zzat) ((zzxh) zznq.zzat.zznj().zzp(this.value).zzvn());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Dimension)) {
            return false;
        }
        // Compares with ==, so a NaN value equals only the same instance, caught by the identity
        // check above.
        return this.value == ((Dimension) obj).value;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(Float.valueOf(this.value));
    }

    /**
     * Starts at 0.5 when value is not set before build.
     */
    public static class DimensionBuilder {
        public float value = 0.5f;

        public Dimension build() {
            return new Dimension(this.value, null);
        }
    }

    /**
     * Extra constructor taking a marker argument; it delegates to the float constructor and does
     * not store the marker.
     */
    public Dimension(float f, DimensionAccessMarker marker) {
        this(f);
    }
}
