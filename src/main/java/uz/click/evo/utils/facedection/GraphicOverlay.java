/*
 * A view that paints a list of GraphicBase overlays over an image and keeps a matrix mapping image
 * pixels to view pixels. Callers set the source size and mirroring through setImageInfo and add or
 * clear graphics, possibly from other threads. The list and image fields are guarded by lock. The
 * matrix is recomputed in onDraw whenever a layout change or setImageInfo has set dirty.
 */
package uz.click.evo.utils.facedection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import uz.myid.android.sdk.GraphicBase;

public class GraphicOverlay
        extends View {
    public float offsetX;
    public float offsetY;
    public boolean isFlipped;
    public final Object lock = new Object();
    public final List<GraphicBase> overlays = new ArrayList<>();
    public final Matrix transformMatrix = new Matrix();
    public int imageHeight;
    public int imageWidth;
    public float scale = 1.0f;
    public boolean dirty = true;
public Paint paint;
    public GraphicOverlay(Context context, AttributeSet attr) {
        super(context, attr);
        addOnLayoutChangeListener(
                (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(
                        view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(5f);
    }

    public void addGraphic(GraphicBase overlay) {
        synchronized (lock) {
            // This does not invalidate, so the new graphic appears on the next draw. clear, by
            // contrast, posts a redraw.
            overlays.add(overlay);
        }
    }

    public void clear() {
        synchronized (lock) {
            overlays.clear();
        }
        postInvalidate();
    }

    public final void onLayoutChanged(
            View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        dirty = true;
    }

    public void setImageInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.isFlipped = isFlipped;
            dirty = true;
        }
        postInvalidate();
    }

    public final void updateTransformationMatrix() {
        // Until setImageInfo gives a positive size, the matrix stays as it is and dirty stays set.
        // This also avoids dividing by a zero height.
        if (!dirty || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        // Calculate scale factor and offsets
        float viewAspectRatio = (float) getWidth() / getHeight();
        float imageAspectRatio = (float) imageWidth / imageHeight;

        // Scales so the image fills the view and centres the overflow. Example: a 1080x1920 view
        // (0.5625) and a 480x640 image (0.75) take the else branch, giving scale 3, a 1440x1920
        // image, offsetX (1440-1080)/2 = 180 and offsetY 0.
        if (viewAspectRatio > imageAspectRatio) {
            // Image is constrained by width
            scale = (float) getWidth() / imageWidth;
            offsetX = 0;
            offsetY = (getWidth() / imageAspectRatio - getHeight()) / 2;
        } else {
            // Image is constrained by height
            scale = (float) getHeight() / imageHeight;
            offsetX = (getHeight() * imageAspectRatio - getWidth()) / 2;
            offsetY = 0;
        }

        transformMatrix.reset();
        transformMatrix.setScale(scale, scale);
        transformMatrix.postTranslate(-offsetX, -offsetY);
        if (isFlipped) {
            // Mirrors about the view centre after the scale and shift, so in the example a point
            // mapped to x 0 ends at x 1080.
            transformMatrix.postScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        dirty = false;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Runs under the lock, so the size and flip values it reads all come from one
            // setImageInfo call.
            updateTransformationMatrix();
            for (GraphicBase overlay : overlays) {
                overlay.draw(canvas);
            }
        }
    }
}
