/*
 * Adapts between Android Canvas objects and CanvasHolder wrappers: fromDrawScope wraps a new
 * Canvas drawing into the given ImageBitmap's Android bitmap, wrapCanvas wraps an existing Canvas,
 * and unwrapCanvas returns the wrapped one.
 */
package uz.myid.android.sdk;

import android.graphics.Canvas;

public abstract class CanvasUtilsKt {
    public static final Canvas sharedCanvas = new Canvas();

    public static final Canvas getSharedCanvas() {
        return sharedCanvas;
    }

    public static final CanvasHolder fromDrawScope(ImageBitmap imageBitmap) {
        CanvasHolderImpl canvasHolderImpl = new CanvasHolderImpl();
        canvasHolderImpl.setCanvas(new Canvas(BitmapUtils.toAndroidBitmap(imageBitmap)));
        return canvasHolderImpl;
    }

    public static final CanvasHolder wrapCanvas(Canvas canvas) {
        CanvasHolderImpl canvasHolderImpl = new CanvasHolderImpl();
        canvasHolderImpl.setCanvas(canvas);
        return canvasHolderImpl;
    }

    public static final Canvas unwrapCanvas(CanvasHolder canvasHolder) {
        // The cast means only CanvasHolderImpl holders, such as those made here, can be unwrapped;
        // any other CanvasHolder throws ClassCastException.
        return ((CanvasHolderImpl) canvasHolder).getCanvas();
    }
}
