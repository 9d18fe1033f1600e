package uz.myid.android.sdk;

import android.opengl.Matrix;

public abstract class GlMatrixHelper {
    public static final float[] tempMatrix = new float[16];

    /**
     * Rotates by f degrees about the z axis around point (f2, f3): shift the pivot to the origin,
     * rotate, shift back.
     */
    public static void rotateAround(float[] fArr, float f, float f2, float f3) {
        translate(fArr, f2, f3);
        Matrix.rotateM(fArr, 0, f, 0.0f, 0.0f, 1.0f);
        translateNegative(fArr, f2, f3);
    }

    /**
     * Mirrors y about the line y = f; with f = 5, y = 7 maps to 3.
     */
    public static void flipAroundY(float[] fArr, float f) {
        translate(fArr, 0.0f, f);
        Matrix.scaleM(fArr, 0, 1.0f, -1.0f, 1.0f);
        translateNegative(fArr, 0.0f, f);
    }

    public static void translateNegative(float[] fArr, float f, float f2) {
        Matrix.translateM(fArr, 0, -f, -f2, 0.0f);
    }

    public static void translate(float[] fArr, float f, float f2) {
        Matrix.translateM(fArr, 0, f, f2, 0.0f);
    }
}
