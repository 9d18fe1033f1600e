/*
 * Draws a stroked circle or oval guide over the view and checks a detected face rectangle against
 * the same shape bounds. The shape and allowed distance are static fields on MyIdConfigHolder, so
 * drawing and validateFrame both follow whatever is configured at the time. showError picks the
 * error or success color for the next draw. validateFrame reports only through the passed handler,
 * as three booleans.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import uz.myid.android.sdk.capture.model.MyIdCameraShape;

public final class CameraOverlayView extends View {
   public boolean showError = true;
   /**
    * Both colors are read through LazyValue wrappers whose suppliers use the view's context, so
    * resource lookup happens through getValue and not in the constructor.
    */
   public final LazyValue successColor;
   public final LazyValue errorColor;

   public CameraOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.successColor = LazyFactory.create(() -> ContextColors.getColor(context, R.color.myidColorSuccess));
      this.errorColor = LazyFactory.create(() -> ContextColors.getColor(context, R.color.myidColorError));
   }

   private final int getColorError() {
      return ((Number)this.errorColor.getValue()).intValue();
   }

   private final int getColorSuccess() {
      return ((Number)this.successColor.getValue()).intValue();
   }

   private final float getRadius() {
      // Half the width minus the stroke, so the circle's stroke stays inside the view; for
      // example, width 1080 and a 24 px stroke give radius 516.
      return this.getWidth() / 2 - this.getStrokeWidth();
   }

   private final float getStrokeWidth() {
      return ViewFactory.dpToPx(this.getContext(), 8);
   }

   public final void validateFrame(RectF rectF, int faceRotationY, FaceGuidanceHandler onSdkFaceGuidance) {
      float top = rectF.top;
      float right = rectF.right;
      float bottom = rectF.bottom;
      float left = rectF.left;
      float width = this.getStrokeWidth();
      MyIdCameraShape cameraShape = MyIdConfigHolder.cameraShape;
      float bottomLimit;
      float rightLimit;
      float topLimit;
      switch (cameraShape) {
         case CIRCLE:
            {
               topLimit = this.getHeight() / 2.0F - this.getRadius();
               float centerY = this.getHeight() / 2.0F;
               bottomLimit = this.getRadius() + centerY;
               rightLimit = this.getWidth() - width;
               break;
            }
         case ELLIPSE:
            rightLimit = this.getWidth() - width;
            // Matches the oval drawn in onDraw, whose bottom edge is inset by three stroke widths
            // and not one.
            bottomLimit = this.getHeight() - 3.0F * width;
            topLimit = width;
            break;
         default:
            // Any other shape reaches Unreachable.fail; if that returns, the method exits without
            // calling the handler.
            Unreachable.fail();
            return;
      }

      // Only portrait orientation checks that the face lies inside the frame
      boolean allPartsInFrame = this.getContext().getResources().getConfiguration().orientation != 1
            || top >= topLimit && bottom <= bottomLimit && left >= width && right <= rightLimit;
      // Compares face width to view width; for example, a 920 px face in a 1000 px view gives
      // 0.92, which passes closeEnough at rotation 0 (0.9 needed) but fails at rotation 1 or 2,
      // where 0.95 is needed.
      float widthRatio = rectF.width() / this.getWidth();
      float distance = MyIdConfigHolder.distance;
      // When faceRotationY is 1 or 2, the upper bound drops 0.05 below the configured distance.
      boolean withinDistance = widthRatio <= (1 <= faceRotationY && faceRotationY < 3 ? distance - 0.05F : distance);
      boolean closeEnough = widthRatio >= (1 <= faceRotationY && faceRotationY < 3 ? 0.95F : 0.9F);
      onSdkFaceGuidance.invoke(allPartsInFrame, withinDistance, closeEnough);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      if (canvas != null) {
         Paint paint = new Paint();
         int color = showError ? this.getColorError() : this.getColorSuccess();
         paint.setColor(color);
         paint.setAlpha(255);
         paint.setStrokeWidth(8.0F);
         paint.setStyle(Paint.Style.STROKE);
         MyIdCameraShape cameraShape = MyIdConfigHolder.cameraShape;
         switch (cameraShape) {
            case CIRCLE:
               canvas.drawCircle(canvas.getWidth() / 2.0F, canvas.getHeight() / 2.0F, this.getRadius(), paint);
               break;
            case ELLIPSE:
               {
                  float strokeWidth = this.getStrokeWidth();
                  canvas.drawOval(strokeWidth, strokeWidth, canvas.getWidth() - strokeWidth,
                        canvas.getHeight() - 3.0F * strokeWidth, paint);
                  break;
               }
            default:
               break;
         }
      }
      super.onDraw(canvas);
   }

}
