/*
 * Maps each incoming zzvd value to a RecognizedText.Element, passing along the matrix given at
 * construction and two values read from the zzvd.
 */
package uz.myid.android.sdk;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd;

public final class MatrixTransform implements zzu {
    public final Matrix matrix;

    public MatrixTransform(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final Object zza(Object obj) {
        zzvd zzvdVar = (zzvd) obj;
        return new RecognizedText.Element(zzvdVar, this.matrix, zzvdVar.zzb(), zzvdVar.zza());
    }
}
