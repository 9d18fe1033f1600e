/*
 * FrameLayout that paints one pre-blurred rounded-rectangle bitmap behind every visible child,
 * stretched to the child's size and shifted down and right by the shadow depth. buildShadow
 * renders the bitmap once, at construction. onDraw runs before the children are drawn and reuses
 * that bitmap, while setShadowDepth changes the offset and the paint's opacity.
 */
package uz.click.evo.utils.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Draws a layer with real shadows below its children.
 */
public class ShadowLayout extends FrameLayout {

    public float shadowDepth;
    public static final RectF shadowBounds = new RectF(0.0F, 0.0F, 200.0F, 200.0F);
    /**
     * Source bitmap size is the 200x200 rectangle plus a 6-pixel blur margin on each side: 6 + 200
     * + 6 = 212.
     */
    public static final Rect bitmapBounds = new Rect(0, 0, 212, 212);
    /**
     * Shared by all instances; only right and bottom are ever written, so left and top stay 0.
     */
    public static RectF drawBounds = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
    public Bitmap shadowBitmap;
    public Paint shadowPaint;

    public ShadowLayout(final Context context, final AttributeSet attrs) {

        super(context, attrs);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowDepth = 0f;

        buildShadow();
    }

    /**
     * Creates the bitmap used to draw the shadow that goes below the views.
     */
    public final void buildShadow() {

        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setStyle(Paint.Style.FILL);

        // ViewGroups skip onDraw by default, so without this call no shadow would be painted.
        setWillNotDraw(false);

        shadowBitmap = Bitmap.createBitmap(bitmapBounds.width(), bitmapBounds.height(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(shadowBitmap);

        shadowPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));

        // Moves the rectangle away from the bitmap edge so the blur of radius 6 is not clipped.
        canvas.translate(6, 6);

        // Corner radii come to 200 / 40 = 5 pixels on each axis.
        canvas.drawRoundRect(shadowBounds,
                shadowBounds.width() / 40,
                shadowBounds.height() / 40,
                shadowPaint);
    }

    @Override
    public void onDraw(final Canvas canvas) {

            View v;

            for (int i = 0; i < getChildCount(); i++) {
                v = getChildAt(i);
                if (v.getVisibility() == VISIBLE && v.getAlpha() != 0f) {
                    // The offset grows by 80 pixels per unit of depth; a depth of 0.5 moves the
                    // shadow 40 pixels right and 40 down.
                    float shadowHeight = shadowDepth * 80;
                    canvas.save();
                    canvas.translate
                            (((v.getLeft() * 1f) + shadowHeight),
                                    ((v.getTop() * 1f) + shadowHeight));
                    // Applies the child's own transform, such as translation, scale or rotation,
                    // so the shadow follows the child.
                    canvas.concat(v.getMatrix());
                    drawBounds.right = v.getWidth();
                    drawBounds.bottom = v.getHeight();
                    canvas.drawBitmap(shadowBitmap, bitmapBounds, drawBounds, shadowPaint);
                    canvas.restore();
                }
            }
    }

    /**
     * Sets how far below its children should the shadow be drawn.
     *
     * @param pixels The distance
     */
    public void setShadowDepth(final float pixels) {

        if (pixels != shadowDepth) {
            shadowDepth = pixels;
            // Opacity falls as depth rises: 0 gives 250, 0.5 gives 175 and 1 gives 100. Until the
            // first change, the paint keeps the full alpha set by Color.BLACK.
            shadowPaint.setAlpha((int) (100 + (1 - pixels) * 150));
            invalidate();
        }
    }


}
