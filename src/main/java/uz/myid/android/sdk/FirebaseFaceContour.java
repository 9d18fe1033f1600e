/*
 * Immutable pairing of a contour type code and its point list, printed in a labelled form for
 * debugging.
 */
package uz.myid.android.sdk;

import com.google.android.gms.internal.firebase_ml.zzmc;

import java.util.List;

public class FirebaseFaceContour {
    public final int contourType;
    public final List points;

    public FirebaseFaceContour(int contourType, List points) {
        this.contourType = contourType;
        this.points = points;
    }

    @Override
    public String toString() {
        // The points list is turned into an array for printing, so a null list throws
        // NullPointerException here.
        return zzmc.zzaz("FirebaseVisionFaceContour").zzb("type", this.contourType).zzh("points", this.points.toArray()).toString();
    }
}
