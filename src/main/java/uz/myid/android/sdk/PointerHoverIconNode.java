/*
 * A pointer input node that forwards each pointer event to the icon target it finds and accepts
 * every icon type except stylus and eraser. Its type name is a fixed string set in the
 * constructor.
 */
package uz.myid.android.sdk;

import org.jetbrains.annotations.NotNull;

public final class PointerHoverIconNode extends PointerInputNode {
   public final String nodeName;
   
   @Override
   public void dispatchPointerEvent(SmpKindHolder pointerEvent) {
      IconTarget target = findTargetNode();
      if (target != null) {
         // With no target found, the event is dropped without error.
         target.updateIcon(pointerEvent);
      }
   }
   
   @Override
   public boolean acceptsIconType(int iconType) {
      PointerKind.Companion kinds = PointerKind.Companion;
      // The type is compared through PointerKind.same with each excluded kind, and both
      // comparisons must fail for the type to be accepted.
      return !PointerKind.same(iconType, kinds.stylus()) && !PointerKind.same(iconType, kinds.eraser());
   }
   
   @Override
   @NotNull
   public String getTypeName() {
      return this.nodeName;
   }
   
   public PointerHoverIconNode(@NotNull SmpKindHolder initialPointerIcon, boolean overrideDescendants) {
      super(initialPointerIcon, overrideDescendants, null, 4, null);
      this.nodeName = "androidx.compose.ui.input.pointer.PointerHoverIcon";
   }
}
