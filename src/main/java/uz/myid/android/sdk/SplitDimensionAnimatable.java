/*
 * Combines separate x and y animatable sources into one source. createAnimation builds one
 * animation from each and wraps them in a SplitDimensionAnimation. Keyframes are unavailable and
 * always throw.
 */
package uz.myid.android.sdk;

import java.util.List;

public class SplitDimensionAnimatable implements AnimatableSource {
   public final DpSizeRef xAnimatable;
   public final DpSizeRef yAnimatable;

   public SplitDimensionAnimatable(DpSizeRef xAnimatable, DpSizeRef yAnimatable) {
      this.xAnimatable = xAnimatable;
      this.yAnimatable = yAnimatable;
   }

   @Override
   public ValueAnimation createAnimation() {
      return new SplitDimensionAnimation(this.xAnimatable.createAnimation(), this.yAnimatable.createAnimation());
   }

   @Override
   public List getKeyframes() {
      throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
   }

   @Override
   public boolean isStatic() {
      // Static only when both parts are static. y is queried only if x is static.
      boolean xStatic = this.xAnimatable.isStatic();
      boolean bothStatic = false;
      if (xStatic && this.yAnimatable.isStatic()) {
         bothStatic = true;
      }

      return bothStatic;
   }
}
