/*
 * Reports whether the first 16 floats form a 4x4 identity, with ones at indexes 0, 5, 10 and 15;
 * arrays under 16 entries give false.
 */
package uz.myid.android.sdk;

public abstract class MatrixUtils {
    public static final boolean isIdentityMatrix(float[] fArr) {
        if (fArr.length < 16) {
            return false;
        }
        return fArr[0] == 1.0f && fArr[1] == 0.0f && fArr[2] == 0.0f && fArr[3] == 0.0f && fArr[4] == 0.0f && fArr[5] == 1.0f && fArr[6] == 0.0f && fArr[7] == 0.0f && fArr[8] == 0.0f && fArr[9] == 0.0f && fArr[10] == 1.0f && fArr[11] == 0.0f && fArr[12] == 0.0f && fArr[13] == 0.0f && fArr[14] == 0.0f && fArr[15] == 1.0f;
    }
}
