/*
 * Overlay view that stores the camera preview size and rotation under a shared lock and, on each
 * draw, derives horizontal and vertical scale factors that map preview coordinates to view pixels.
 * clear and setCameraInfo change that state inside the lock and then call postInvalidate, so a
 * redraw is queued from whichever thread called them.
 */
package uz.click.evo.utils.mlkit.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import uz.myid.android.sdk.NullCheck;

public class GraphicOverlay extends View {
    /**
     * Guards previewWidth, previewHeight, rotation, the scale factors and the graphics set, and
     * each method here holds it while touching them.
     */
    public final Object lock = new Object();
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public int previewWidth;
    public final Set graphics = new HashSet<>();
    public int previewHeight;
    public int rotation = 0;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int rotation) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.rotation = rotation;
        }
        postInvalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            synchronized (lock) {
                // A zero preview size keeps the last scale factors, which start at 1.0, and avoids
                // a division by zero; for example, a 1080x1920 view over a 720x1280 preview gives
                // 1.5 on both axes.
                if ((previewWidth != 0) && (previewHeight != 0)) {
                    scaleX = (float) getWidth() / (float) previewWidth;
                    scaleY = (float) getHeight() / (float) previewHeight;
                }

                // Any registered graphic aborts drawing
                for (Object graphic : graphics) {
                    NullCheck.failIfNonNull(graphic);
                    throw null;
                }
            }
    }

}
