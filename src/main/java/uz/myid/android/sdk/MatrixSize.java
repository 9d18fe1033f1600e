/*
 * Pairs a Matrix with a Size in two final fields, keeping the references exactly as passed in.
 */
package uz.myid.android.sdk;

import android.graphics.Matrix;
import android.util.Size;

public final class MatrixSize {
    public final Matrix matrix;
    public final Size size;

    public MatrixSize(Matrix matrix, Size size) {
        this.matrix = matrix;
        this.size = size;
    }
}
