/*
 * Draws a bitmap-backed layer. The bitmap is chosen first from an animated image value, then from
 * the compose context's bitmap for the layer's reference id, then from the image asset looked up
 * for that id at construction. Property callbacks install or clear the animations for the color
 * filter and the image. Bounds and drawing both size the image from the asset's dimensions scaled
 * by the screen dp factor.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageLayer extends MeasureContinuation {
    public ValueAnimation colorFilterAnimation;

    public final ImageAsset imageAsset;

    public ValueAnimation imageAnimation;
    public final Paint paint;
    public final Rect dstRect = new Rect();
    public final Rect srcRect = new Rect();

    public ImageLayer(ComposeContext composeContext, LayerModel layerModel) {
        super(composeContext, layerModel);
        this.paint = new XfermodePaint(3);
        this.imageAsset = composeContext.getImageAsset(layerModel.getRefId());
    }

    public final Bitmap getBitmap() {
        ValueAnimation valueAnimation = this.imageAnimation;
        if (valueAnimation != null) {
            Bitmap animatedBitmap = (Bitmap) valueAnimation.getValue();
            if (animatedBitmap != null) {
                return animatedBitmap;
            }
        }
        Bitmap cachedBitmap = this.composeContext.getBitmap(this.layerModel.getRefId());
        if (cachedBitmap != null) {
            return cachedBitmap;
        }
        ImageAsset imageAsset = this.imageAsset;
        if (imageAsset != null) {
            return imageAsset.getBitmap();
        }
        return null;
    }

    @Override
    public void setPropertyCallback(Object property, ValueNode valueNode) {
        super.setPropertyCallback(property, valueNode);
        if (property == LayerProperty.COLOR_FILTER) {
            if (valueNode == null) {
                this.colorFilterAnimation = null;
                return;
            } else {
                this.colorFilterAnimation = new KeyframeValue(valueNode);
                return;
            }
        }
        // Clearing the image animation with a null node makes getBitmap fall back to the context
        // bitmap, then to the asset.
        if (property == LayerProperty.IMAGE) {
            if (valueNode == null) {
                this.imageAnimation = null;
            } else {
                this.imageAnimation = new KeyframeValue(valueNode);
            }
        }
    }

    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean includeParents) {
        super.getBounds(rectF, matrix, includeParents);
        // When an asset exists, the rectangle is replaced by the asset size in pixels, mapped
        // through boundsMatrix, discarding what the base call wrote into it.
        if (this.imageAsset != null) {
            float scale = ScreenUtils.dpScale();
            rectF.set(0.0f, 0.0f, this.imageAsset.getWidth() * scale, this.imageAsset.getHeight() * scale);
            this.boundsMatrix.mapRect(rectF);
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix matrix, int parentAlpha) {
        Bitmap bitmap = getBitmap();
        // A layer without an asset draws nothing, even if an animated bitmap is available.
        if (bitmap == null || bitmap.isRecycled() || this.imageAsset == null) {
            return;
        }
        float scale = ScreenUtils.dpScale();
        this.paint.setAlpha(parentAlpha);
        ValueAnimation valueAnimation = this.colorFilterAnimation;
        if (valueAnimation != null) {
            this.paint.setColorFilter((ColorFilter) valueAnimation.getValue());
        }
        // save and restore confine the concatenated matrix to this draw, so later layers see the
        // canvas unchanged.
        canvas.save();
        canvas.concat(matrix);
        this.srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The whole bitmap is stretched into the destination; with a 100x50 asset and scale 1.5 it
        // becomes 150x75 pixels, and fractional sizes truncate, so 33 times 1.5 gives 49.
        if (this.composeContext.useAssetBounds()) {
            this.dstRect.set(0, 0, (int) (this.imageAsset.getWidth() * scale), (int) (this.imageAsset.getHeight() * scale));
        } else {
            this.dstRect.set(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        }
        canvas.drawBitmap(bitmap, this.srcRect, this.dstRect, this.paint);
        canvas.restore();
    }
}
