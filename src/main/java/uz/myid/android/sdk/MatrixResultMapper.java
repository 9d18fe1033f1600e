/*
 * Wraps each zzvj passed to zza in a RecognizedText.Block, together with the Matrix given at
 * construction; any other argument type makes the cast throw ClassCastException.
 */
package uz.myid.android.sdk;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj;

public final class MatrixResultMapper implements zzu {
    public final Matrix matrix;

    public MatrixResultMapper(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final Object zza(Object obj) {
        zzvj result = (zzvj) obj;
        Matrix matrix = this.matrix;
        return new RecognizedText.Block(result, matrix);
    }
}
