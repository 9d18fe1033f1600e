/*
 * Maps preview coordinates through a transform matrix. The matrix is rebuilt on the main thread
 * from the surface size, target rotation and crop rectangle. Until a non-empty surface and a crop
 * rect are both known, mapPoint returns centerPoint. Reads and writes of the matrix and crop rect
 * are synchronized on this instance.
 */
package uz.myid.android.sdk;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Rational;
import android.util.Size;

public class PreviewPointConverter extends PointMapper {
    // Returned while no transform is available.
    public static final PointF centerPoint = new PointF(2.0f, 2.0f);
    public Rect cropRect = null;
    public Matrix transformMatrix;
    public final androidx.camera.view.b viewPortCalculator;

    public PreviewPointConverter(androidx.camera.view.b viewPortCalculator) {
        this.viewPortCalculator = viewPortCalculator;
    }

    @Override // uz.myid.android.sdk.PointMapper
    public PointF mapPoint(float f, float f2) {
        float[] sourcePoint = {f, f2};
        synchronized (this) {
            if (this.transformMatrix == null) {
                return centerPoint;
            }
            // mapPoints writes the transformed coordinates back into the same array.
            this.transformMatrix.mapPoints(sourcePoint);
            return new PointF(sourcePoint[0], sourcePoint[1]);
        }
    }

    public void updateTransform(Size surfaceSize, int targetRotation) {
        ThreadChecker.checkMainThread();
        synchronized (this) {
            // A zero width or height, or no crop rect yet, clears the matrix. Later mappings then
            // return centerPoint rather than using an outdated transform.
            if (surfaceSize.getWidth() != 0 && surfaceSize.getHeight() != 0 && this.cropRect != null) {
                this.transformMatrix = this.viewPortCalculator.c(surfaceSize, targetRotation, this.cropRect);
                return;
            }
            this.transformMatrix = null;
        }
    }

    public void setCropRect(Rect rect) {
        // The aspect ratio comes from the rect's width and height, so a 640x480 rect gives
        // 640/480. The matrix is not rebuilt here; the new rect takes effect only on the next
        // updateTransform.
        setAspectRatio(new Rational(rect.width(), rect.height()));
        synchronized (this) {
            this.cropRect = rect;
        }
    }
}
