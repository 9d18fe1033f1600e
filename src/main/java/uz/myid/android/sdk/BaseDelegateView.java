/*
 * Base Modifier3 node for layout delegates that answers all four intrinsic size queries by passing
 * them straight to the wrapped measurable. A subclass therefore gets pass-through intrinsics
 * unless it overrides them. The scope argument is not used here. Width queries take a height and
 * height queries take a width.
 */
package uz.myid.android.sdk;

public abstract class BaseDelegateView extends Modifier3.Node implements LayoutDelegate {
   public static final int FLAG_DEFAULT = Modifier3.Node.DEFAULT_NODE_FLAGS;

   @Override
   public int getMinIntrinsicWidth(LayoutMeasureScope scope, IntrinsicMeasurableNode measurable, int height) {
      return measurable.minIntrinsicWidth(height);
   }

   @Override
   public int getMaxIntrinsicWidth(LayoutMeasureScope scope, IntrinsicMeasurableNode measurable, int height) {
      return measurable.maxIntrinsicWidth(height);
   }

   @Override
   public int getMinIntrinsicHeight(LayoutMeasureScope scope, IntrinsicMeasurableNode measurable, int width) {
      return measurable.minIntrinsicHeight(width);
   }

   @Override
   public int getMaxIntrinsicHeight(LayoutMeasureScope scope, IntrinsicMeasurableNode measurable, int width) {
      return measurable.maxIntrinsicHeight(width);
   }
}
