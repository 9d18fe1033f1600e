/*
 * Maps points from a view's local coordinates to window coordinates. The view's to-screen matrix
 * is shifted by the top view's window position minus its screen position. For example, a top view
 * at screen (0, 100) and window (0, 0) adds (0, -100). The matrix and array are reused on every
 * call, so calls must not overlap.
 */
package uz.myid.android.sdk;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewOffsetCalculator implements OffsetCalculator {
   public final int[] location = new int[2];
   public final Matrix matrix = new Matrix();

   @Override
   public void transformPoints(View v, float[] points) {
      this.matrix.reset();
      v.transformMatrixToGlobal(this.matrix);
      View root = v;

      // Climbs while the parent is a View, so root ends as the topmost View in the hierarchy.
      for(ViewParent parent = v.getParent(); parent instanceof View; parent = ((View)root).getParent()) {
         root = (View)parent;
      }

      root.getLocationOnScreen(this.location);
      int ox = this.location[0];
      int oy = this.location[1];
      root.getLocationInWindow(this.location);
      int dx = this.location[0];
      int dy = this.location[1];
      this.matrix.postTranslate((float)(dx - ox), (float)(dy - oy));
      MatrixConversions.setFrom(points, this.matrix);
   }
}
