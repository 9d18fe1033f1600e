/*
 * Overlay graphic attached to a GraphicOverlay that keeps a detection score, an optional index and
 * a text paint. The paint is set up once in the constructor as white, 60-pixel text.
 */
package uz.myid.android.sdk;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import uz.click.evo.utils.facedection.GraphicOverlay;

public class OverlayLabelGraphic extends GraphicBase {
    public final double score;
    public final GraphicOverlay overlay;
    public final Integer index;
    public final Paint textPaint;

    public OverlayLabelGraphic(GraphicOverlay overlay, double score, Integer index) {
        super(overlay);
        this.overlay = overlay;
        this.score = score;
        this.index = index;
        this.textPaint = new Paint();
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(60f);

        // Asks for a redraw as soon as the graphic is built, so it shows without waiting for
        // another invalidation.
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
    }
}
