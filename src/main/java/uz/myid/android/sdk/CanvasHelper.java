/*
 * Forwards saveLayerAlpha unchanged to the given Canvas, returning its save count, and declares a
 * callback type that draws onto a Canvas.
 */
package uz.myid.android.sdk;

import android.graphics.Canvas;

public abstract class CanvasHelper {
    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    public interface DrawCallback {
        void draw(Canvas canvas);
    }
}
