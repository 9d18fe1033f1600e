/*
 * Animation evaluator that blends two matrices entry by entry over all nine values, reusing two
 * scratch arrays and one result Matrix across calls.
 */
package uz.myid.android.sdk;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public abstract class MatrixEvaluator implements TypeEvaluator {

    public final float[] startValues = new float[9];

    public final float[] endValues = new float[9];

    public final Matrix result = new Matrix();

    public Matrix evaluate(float fraction, Matrix startValue, Matrix endMatrix) {
        startValue.getValues(startValues);
        endMatrix.getValues(endValues);
        for (int i = 0; i < 9; ++i) {
            float endValue = endValues[i];
            float startVal = startValues[i];
            // Start 2, end 6 and fraction 0.25 give 2 + 0.25 * 4 = 3.
            endValues[i] = startVal + fraction * (endValue - startVal);
        }
        result.setValues(endValues);
        // The same Matrix is returned on every call, so the next evaluate overwrites its values.
        return result;
    }
}
