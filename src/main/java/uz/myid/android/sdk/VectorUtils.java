/*
 * Static helpers that build fixed-size float vectors from their components and copy element-wise
 * between FloatSeries values.
 */
package uz.myid.android.sdk;

/**
 * Provides access to convenience methods for creating vectors from the scalar components.
 */
public abstract class VectorUtils {
    public static final FloatVector1D vectorOf(float v) {
        return new FloatVector1D(v);
    }
    public static final FloatVector2D vectorOf(float v1, float v2) {
        return new FloatVector2D(v1, v2);
    }
    public static final FloatVector3D vectorOf(float v1, float v2, float v3) {
        return new FloatVector3D(v1, v2, v3);
    }
    public static final FloatVector4D vectorOf(float v1, float v2, float v3, float v4) {
        return new FloatVector4D(v1, v2, v3, v4);
    }

    /**
     * The copy's length comes from newVector, and each index up to that length is read from the
     * source.
     */
    public static final FloatSeries copyVector(FloatSeries vector) {
        FloatSeries newVector = newEmptyVector(vector);
        for (int i = 0, size = newVector.size(); i < size; i++) {
            newVector.setFloat(i, vector.getFloat(i));
        }
        return newVector;
    }

    /**
     * Iterates over dest's size, so src must hold at least that many elements. Extra src elements
     * are ignored.
     */
    public static final void copyInto(FloatSeries dest, FloatSeries src) {
        for (int i = 0, size = dest.size(); i < size; i++) {
            dest.setFloat(i, src.getFloat(i));
        }
    }

    /**
     * Delegates to the vector's own newVector, so the result's type and size follow the source.
     */
    public static final FloatSeries newEmptyVector(FloatSeries v) {
        return v.newVector();
    }
}
