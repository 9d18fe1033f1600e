/*
 * Canvas item that draws nothing. It reports the height it was given and a width of zero, so it
 * only occupies vertical space as a fixed gap between drawn items.
 */
package uz.myid.android.sdk;

import android.graphics.Canvas;

public final class SpacerDrawable implements CanvasDrawable {
    public final int height;

    public SpacerDrawable(int height) {
        this.height = height;
    }

    @Override // uz.myid.android.sdk.CanvasDrawable
    public void draw(Canvas canvas, float top, float left) {
    }

    @Override // uz.myid.android.sdk.CanvasDrawable
    public int getHeight() {
        return this.height;
    }

    @Override // uz.myid.android.sdk.CanvasDrawable
    public int getWidth() {
        return 0;
    }
}
