/*
 * Represents a 3x3 float matrix for 2D perspective transforms, with translation in m02 and m12 and
 * the w row in m20..m22. fromSquareToQuad maps the unit square to a quad, fromQuadToSquare inverts
 * that with the adjugate, and fromQuadToQuad composes both with times. mapPoints applies a matrix
 * in place to interleaved x,y pairs, dividing by w.
 */
package uz.myid.android.sdk;

public final class Matrix3x3 {
    public final float m00;
    public final float m01;
    public final float m02;
    public final float m10;
    public final float m11;
    public final float m12;
    public final float m20;
    public final float m21;
    public final float m22;

    public Matrix3x3(float m00, float m01, float m02, float m10, float m11, float m12, float m20, float m21, float m22) {
        this.m00 = m00;
        this.m01 = m01;
        this.m02 = m02;
        this.m10 = m10;
        this.m11 = m11;
        this.m12 = m12;
        this.m20 = m20;
        this.m21 = m21;
        this.m22 = m22;
    }

    /**
     * The adjugate equals the inverse times the determinant; the divide by w in mapPoints cancels
     * that scale, so it acts as an inverse without a determinant division.
     */
    public Matrix3x3 adjugate() {
        return new Matrix3x3((this.m11 * this.m22) - (this.m21 * this.m12), (this.m21 * this.m02) - (this.m01 * this.m22), (this.m01 * this.m12) - (this.m11 * this.m02), (this.m20 * this.m12) - (this.m10 * this.m22), (this.m22 * this.m00) - (this.m20 * this.m02), (this.m10 * this.m02) - (this.m12 * this.m00), (this.m10 * this.m21) - (this.m20 * this.m11), (this.m20 * this.m01) - (this.m21 * this.m00), (this.m00 * this.m11) - (this.m10 * this.m01));
    }

    /**
     * Computes this × other; when the product is applied to points, other acts first and this
     * second.
     */
    public Matrix3x3 times(Matrix3x3 other) {
        return new Matrix3x3((this.m00 * other.m00) + (this.m01 * other.m10) + (this.m02 * other.m20), (this.m00 * other.m01) + (this.m01 * other.m11) + (this.m02 * other.m21), (this.m00 * other.m02) + (this.m01 * other.m12) + (this.m02 * other.m22), (this.m10 * other.m00) + (this.m11 * other.m10) + (this.m12 * other.m20), (this.m10 * other.m01) + (this.m11 * other.m11) + (this.m12 * other.m21), (this.m10 * other.m02) + (this.m11 * other.m12) + (this.m12 * other.m22), (this.m20 * other.m00) + (this.m21 * other.m10) + (this.m22 * other.m20), (this.m20 * other.m01) + (this.m21 * other.m11) + (this.m22 * other.m21), (this.m20 * other.m02) + (this.m21 * other.m12) + (this.m22 * other.m22));
    }

    /**
     * Goes through the unit square: source quad to square, then square to target quad, with
     * corners matched by index.
     */
    public static Matrix3x3 fromQuadToQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float u0, float v0, float u1, float v1, float u2, float v2, float u3, float v3) {
        return fromSquareToQuad(u0, v0, u1, v1, u2, v2, u3, v3).times(fromQuadToSquare(x0, y0, x1, y1, x2, y2, x3, y3));
    }

    public static Matrix3x3 fromQuadToSquare(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        return fromSquareToQuad(x0, y0, x1, y1, x2, y2, x3, y3).adjugate();
    }

    /**
     * Maps unit-square corners (0,0),(1,0),(1,1),(0,1) to points 0,1,2,3. dx3 and dy3 are both
     * zero only for a parallelogram; the unit square itself gives the identity.
     */
    public static Matrix3x3 fromSquareToQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        float dx3 = ((x0 - x1) + x2) - x3;
        float dy3 = ((y0 - y1) + y2) - y3;
        // Parallelogram: the mapping is affine
        if (dx3 == 0.0f && dy3 == 0.0f) {
            return new Matrix3x3(x1 - x0, x2 - x1, x0, y1 - y0, y2 - y1, y0, 0.0f, 0.0f, 1.0f);
        }
        float dx1 = x1 - x2;
        float dx2 = x3 - x2;
        float dy1 = y1 - y2;
        float dy2 = y3 - y2;
        // If edges p2→p1 and p2→p3 are collinear, this is zero and a13 and a23 become infinite or
        // NaN.
        float denominator = (dx1 * dy2) - (dx2 * dy1);
        float a13 = ((dy2 * dx3) - (dx2 * dy3)) / denominator;
        float a23 = ((dy3 * dx1) - (dx3 * dy1)) / denominator;
        return new Matrix3x3((x1 - x0) + (a13 * x1), (x3 - x0) + (a23 * x3), x0, (y1 - y0) + (a13 * y1), (y3 - y0) + (a23 * y3), y0, a13, a23, 1.0f);
    }

    /**
     * The array must have even length; an odd length makes the last y read throw
     * ArrayIndexOutOfBoundsException. Where w is zero, coordinates become infinite or NaN.
     */
    public void mapPoints(float[] points) {
        int count = points.length;
        float m00 = this.m00;
        float m10 = this.m10;
        float m20 = this.m20;
        float m01 = this.m01;
        float m11 = this.m11;
        float m21 = this.m21;
        float m02 = this.m02;
        float m12 = this.m12;
        float m22 = this.m22;
        for(int index = 0; index < count; index += 2) {
            float x = points[index];
            int yIndex = index + 1;
            float y = points[yIndex];
            float w = (x * m20) + (y * m21) + m22;
            points[index] = ((x * m00) + (y * m01) + m02) / w;
            points[yIndex] = ((m10 * x) + (m11 * y) + m12) / w;
        }
    }
}
