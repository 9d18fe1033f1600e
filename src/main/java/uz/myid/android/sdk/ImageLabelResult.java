/*
 * Immutable image label holding the label text, a mid string and a confidence kept within 0 to 1.
 * It can be built from a Firebase label, a parcel or a vision ImageLabel, and all three paths go
 * through the main constructor, so clamping always applies. Equality and hashing use all three
 * fields.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzkv;
import com.google.android.gms.internal.firebase_ml.zzmt;
import com.google.android.gms.internal.firebase_ml.zzry;
import com.google.android.gms.vision.label.ImageLabel;

public class ImageLabelResult {

    public final String label;

    public final String mid;

    public final float confidence;

    public ImageLabelResult(String label, float confidence, String mid) {
        // The label passes through zzmt.zzbb before it is stored, while mid is kept as given.
        this.label = zzmt.zzbb(label);
        this.mid = mid;
        // Clamping uses Float.compare, so -0.2 becomes 0, 1.3 becomes 1, -0.0 becomes 0.0, and
        // NaN, which Float.compare ranks above every number, becomes 1.
        if (Float.compare(confidence, 0.0f) < 0) {
            confidence = 0f;
        } else {
            if (Float.compare(confidence, 1.0f) > 0) {
                confidence = 1f;
            }
        }
        this.confidence = confidence;
    }

    public static ImageLabelResult fromFirebase(zzkv firebaseLabel) {
        // A null Firebase label gives null instead of a result.
        if (firebaseLabel == null) return null;
        float confidence = zzry.zza(firebaseLabel.zzix());
        String label = firebaseLabel.getDescription();
        String mid = firebaseLabel.getMid();
        return new ImageLabelResult(label, confidence, mid);
    }

    public static ImageLabelResult fromParcel(ImageLabelParcel parcel) {
        // Unlike fromFirebase, a null parcel fails this precondition with the given message
        // instead of returning null.
        Preconditions.checkNotNull(parcel, "Returned image label parcel can not be null");
        return new ImageLabelResult(parcel.label, parcel.confidence, parcel.mid);
    }

    public float getConfidence() {
        return confidence;
    }

    public String getMid() {
        return mid;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;

        if (!(obj instanceof ImageLabelResult)) return false;

        ImageLabelResult other = (ImageLabelResult) obj;
        return Objects.equal(mid, other.getMid()) &&
                Objects.equal(label, other.getLabel()) &&
                Float.compare(confidence, other.getConfidence()) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mid, label, confidence);
    }

    public ImageLabelResult(ImageLabel imageLabel) {
        this(imageLabel.getLabel(), imageLabel.getConfidence(), imageLabel.getMid());
    }
}
