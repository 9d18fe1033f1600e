/*
 * Image source that draws by handing the canvas and its style to a CanvasRenderer. Its width and
 * height come from the constructor. It always reports itself as opaque and returns a fixed size of
 * 2048.
 */
package uz.myid.android.sdk;

import android.graphics.Canvas;

public final class PaintableDrawable implements ImageSource2 {

    public final StyleBuilder style;
    public final CanvasRenderer renderer;
    public final int width;
    public final int height;

    public PaintableDrawable(CanvasRenderer renderer, StyleBuilder style, int width, int height) {
        this.renderer = renderer;
        this.style = style;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        renderer.render(canvas, style);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getSize() {
        // The same for every instance, regardless of width and height.
        return 2048L;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
