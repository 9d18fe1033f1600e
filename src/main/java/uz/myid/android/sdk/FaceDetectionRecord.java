/*
 * zza builds a zznr from the two stored values. A new zzku gets the model type, TYPE_THICK when
 * useThickModel is true and TYPE_THIN otherwise. It also gets the options through a zzlm builder,
 * and zzof.zzf then wraps the event.
 */
package uz.myid.android.sdk;

import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzks;
import com.google.android.gms.internal.mlkit_vision_face.zzku;
import com.google.android.gms.internal.mlkit_vision_face.zzlm;
import com.google.android.gms.internal.mlkit_vision_face.zznr;
import com.google.android.gms.internal.mlkit_vision_face.zzoa;
import com.google.android.gms.internal.mlkit_vision_face.zzof;

public final class FaceDetectionRecord implements zzoa {
    public final boolean useThickModel;
    public final zzks options;

    public FaceDetectionRecord(boolean useThickModel, zzks options) {
        this.useThickModel = useThickModel;
        this.options = options;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_face.zzoa
    public final zznr zza() {
        boolean thick = this.useThickModel;
        zzks detectorOptions = this.options;
        zzku event = new zzku();
        event.zze(thick ? zzkr.TYPE_THICK : zzkr.TYPE_THIN);
        // The options are not set on the event directly; they go in through a zzlm built from
        // them.
        zzlm optionsBuilder = new zzlm();
        optionsBuilder.zzb(detectorOptions);
        event.zzh(optionsBuilder.zzc());
        return zzof.zzf(event);
    }
}
