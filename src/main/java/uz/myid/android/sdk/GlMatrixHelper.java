package uz.myid.android.sdk;

import android.opengl.Matrix;

public abstract class GlMatrixHelper {
    public static final float[] tempMatrix = new float[16];

    /**
     * Rotates by degrees about the z axis around point (pivotX, pivotY): shift the pivot to the origin,
     * rotate, shift back.
     */
    public static void rotateAround(float[] matrix, float degrees, float pivotX, float pivotY) {
        translate(matrix, pivotX, pivotY);
        Matrix.rotateM(matrix, 0, degrees, 0.0f, 0.0f, 1.0f);
        translateNegative(matrix, pivotX, pivotY);
    }

    /**
     * Mirrors y about the line y = axisY; with axisY = 5, y = 7 maps to 3.
     */
    public static void flipAroundY(float[] matrix, float axisY) {
        translate(matrix, 0.0f, axisY);
        Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f);
        translateNegative(matrix, 0.0f, axisY);
    }

    public static void translateNegative(float[] matrix, float x, float y) {
        Matrix.translateM(matrix, 0, -x, -y, 0.0f);
    }

    public static void translate(float[] matrix, float x, float y) {
        Matrix.translateM(matrix, 0, x, y, 0.0f);
    }
}
