/*
 * Builds orl rounded rectangles from edges or EditorBounds, with radii packed as two floats per
 * long. It can also turn one back into EditorBounds and test whether all corners share one radius
 * with equal halves. The float-based builders give every corner the same radius.
 */
package uz.myid.android.sdk;

public abstract class RoundRectFactory {
    public static final orl createRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY) {
        // radiusX goes in the high 32 bits and radiusY in the low 32. Masking radiusY's bits with
        // 4294967295L stops a negative bit pattern from sign-extending over the high half. The
        // same long then serves all four corners.
        long cornerRadius = CornerRadius2.constructorImpl((Float.floatToRawIntBits(radiusY) & 4294967295L) | ((long) Float.floatToRawIntBits(radiusX) << 32));
        return new orl(left, top, right, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius, null);
    }

    public static final orl createRoundRectFromBounds(EditorBounds editorRect, float radiusX, float radiusY) {
        return createRoundRect(editorRect.getLeft(), editorRect.getTop(), editorRect.getRight(), editorRect.getBottom(), radiusX, radiusY);
    }

    public static final orl createRoundRectFromBoundsAndRadii(EditorBounds editorRect, long topLeftRadius, long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
        return new orl(editorRect.getLeft(), editorRect.getTop(), editorRect.getRight(), editorRect.getBottom(), topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, null);
    }

    public static final orl roundRectFromFloatsAndRadius(float left, float top, float right, float bottom, long radius) {
        // Unpacks the radius long into radiusX and radiusY, reversing the packing done in
        // createRoundRect.
        return createRoundRect(left, top, right, bottom, Float.intBitsToFloat((int) (radius >> 32)), Float.intBitsToFloat((int) (4294967295L & radius)));
    }

    public static final orl createRoundRectFromBoundsAndRadius(EditorBounds editorRect, long radius) {
        return createRoundRectFromBounds(editorRect, Float.intBitsToFloat((int) (radius >> 32)), Float.intBitsToFloat((int) (4294967295L & radius)));
    }

    public static final EditorBounds boundsOf(orl roundRect) {
        return new EditorBounds(roundRect.e(), roundRect.g(), roundRect.f(), roundRect.a());
    }

    // True when all four corners share one radius whose x and y parts are equal
    public static final boolean isCircular(orl roundRect) {
        long radius = roundRect.h();
        long radiusY = radius & 4294967295L;
        // The high and low 32-bit halves of h() are compared as raw bits, and h() must also equal
        // i(), c() and b().
        if (radius >>> 32 != radiusY || roundRect.h() != roundRect.i() || roundRect.h() != roundRect.c() || roundRect.h() != roundRect.b()) {
            return false;
        }
        return true;
    }
}
