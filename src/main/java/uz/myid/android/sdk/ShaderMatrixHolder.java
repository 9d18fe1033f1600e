/*
 * Keeps a shader and its local matrix in step. The matrix is created lazily on first request and
 * applied to any shader set later. setLocalMatrixValues replaces or clears it and pushes the
 * result to the current shader.
 */
package uz.myid.android.sdk;

import android.graphics.Matrix;
import android.graphics.Shader;

public final class ShaderMatrixHolder {
    public Matrix localMatrix;
    public Shader shader;

    public final Shader getShader() {
        return this.shader;
    }

    public final Matrix getLocalMatrix() {
        Matrix matrix = this.localMatrix;
        if (matrix != null) {
            return matrix;
        }
        Matrix matrix2 = new Matrix();
        this.localMatrix = matrix2;
        return matrix2;
    }

    public final void setShader(Shader shader) {
        Matrix matrix = this.localMatrix;
        if (matrix != null && shader != null) {
            shader.setLocalMatrix(matrix);
        }
        this.shader = shader;
    }

    public final void setLocalMatrixValues(float[] values) {
        Matrix localMatrix;
        // A null array drops the matrix and passes null to the shader, resetting its local matrix.
        if (values == null) {
            localMatrix = null;
            this.localMatrix = null;
        } else {
            localMatrix = getLocalMatrix();
            MatrixUtils.setFrom(localMatrix, values);
        }
        Shader shader = this.shader;
        if (shader != null) {
            shader.setLocalMatrix(localMatrix);
        }
    }
}
