/*
 * Draws a layer as a rectangle of the model's width and height, filled with the model's color and
 * transformed by the parent matrix. The paint alpha combines the color's own alpha, the transform
 * opacity in percent and the parent alpha. An optional color filter comes from a value callback
 * registered for COLOR_FILTER.
 */
package uz.myid.android.sdk;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A layer filled with a flat color.
 */
public class SolidColorLayer extends MeasureContinuation {
  public final LayerModel shape;

  // Corner points of the layer, mapped in place by the parent matrix.
  public final float[] cornerPoints = new float[8];
  public final Paint paint = new XfermodePaint();
  public ValueAnimation colorFilter;

  public final Path path = new Path();
  public final RectF bounds = new RectF();

  public SolidColorLayer(final ComposeContext context, final LayerModel layerModel) {
    super(context, layerModel);
    shape = layerModel;

    paint.setAlpha(0);
    paint.setStyle(Paint.Style.FILL);

    paint.setColor(shape.getColor());
  }

  @Override public void addValueCallback(final Object property, final ValueNode callback) {
    super.addValueCallback(property, callback);
    // Only the color filter property is kept here: a null callback removes it, and any other
    // callback is wrapped in a KeyframeValue.
    if (property == LayerProperty.COLOR_FILTER) {
      if (callback == null) {
        colorFilter = null;
      } else {
        colorFilter = new KeyframeValue(callback);
      }
    }
  }

  @Override
  public void getBounds(
      RectF outBounds,
      final Matrix parentMatrix,
      final boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);

    bounds.set(
        0, 0,
        shape.getWidth(),
        shape.getHeight());

    // boundsMatrix comes from the base class; mapping the local rectangle through it gives the
    // bounds handed back to the caller.
    boundsMatrix.mapRect(bounds);

    outBounds.set(bounds);
  }

  @Override public void drawLayer(
      final Canvas canvas,
      final Matrix parentMatrix,
      final int parentAlpha) {

    // Color of the solid fill.
    int color = shape.getColor();

    final int opacity = Color.alpha(color);

    // A fully transparent color draws nothing.
    if (opacity == 0) {
      return;
    }

    // Get the opacity of the layer.
    final float alphaPercentage =
        opacity / 255f * (transform.getOpacity() == null ? 100 :
            ((Integer) transform.getOpacity().getValue()).intValue()) / 100f;

    // Scale it by the alpha of the parent component
    final float alphaFloat = parentAlpha / 255f * alphaPercentage;

    // Back to an int in the 0..255 range.
    int alpha = (int) (alphaFloat * 255);

    // For example, color alpha 255, opacity 50 and parentAlpha 101 give 0.5 * 101 / 255 ≈ 0.198,
    // and 0.198 * 255 truncates to 50. A missing opacity counts as 100.
    paint.setAlpha(alpha);

    if (colorFilter != null) {
      paint.setColorFilter((ColorFilter) colorFilter.getValue());
    }

    // Truncation can give 0 even for a visible color, for example when parentAlpha is 0, and then
    // nothing is drawn.
    if (alpha > 0) {
      cornerPoints[0] = 0f;
      cornerPoints[1] = 0f;
      cornerPoints[2] = shape.getWidth();
      cornerPoints[3] = 0f;

      cornerPoints[4] = shape.getWidth();
      cornerPoints[5] = shape.getHeight();

      cornerPoints[6] = 0f;
      cornerPoints[7] = shape.getHeight();

      // Mapping the four corners rather than the rectangle keeps rotation and skew, so the path
      // may be any parallelogram.
      parentMatrix.mapPoints(cornerPoints);

      path.reset();
      path.moveTo(cornerPoints[0], cornerPoints[1]);
      path.lineTo(cornerPoints[2], cornerPoints[3]);
      path.lineTo(cornerPoints[4], cornerPoints[5]);
      path.lineTo(cornerPoints[6], cornerPoints[7]);
      path.lineTo(cornerPoints[0], cornerPoints[1]);
      path.close();

      canvas.drawPath(path, paint);
    }
  }
}
