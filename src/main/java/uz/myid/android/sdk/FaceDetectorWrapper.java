/*
 * Forwards detect to the wrapped detector's process method and casts the first argument to zzdn,
 * so a non-null argument of any other type throws ClassCastException before processing.
 */
package uz.myid.android.sdk;

import com.google.android.gms.internal.mlkit_vision_face.zzdn;
import com.google.android.gms.internal.mlkit_vision_face.zzjv;
import com.google.android.gms.internal.mlkit_vision_face.zznr;

public final class FaceDetectorWrapper {
    public final FaceDetector detector;

    public FaceDetectorWrapper(FaceDetector detector) {
        this.detector = detector;
    }

    public final zznr detect(Object o, int i, zzjv zzjvVar) {
        return this.detector.process((zzdn) o, i, zzjvVar);
    }
}
