/*
 * Layout run for a guideline widget in a dependency-graph constraint solver. It links the
 * guideline's single start anchor to one edge of the parent run and to both anchors of its own
 * run. resolve builds these edges, attach computes a percent-based position once the target is
 * ready, and update writes the resolved value to the axis that orientation selects. The
 * constructor first resets both runs of the widget, so anchors from an earlier pass are not
 * reused.
 */
package uz.myid.android.sdk;

public class ConstrainedWidgetHelper extends ConstraintWidgetState {

   public ConstrainedWidgetHelper(ConstraintWidget constraintWidget) {
      super(constraintWidget);
      constraintWidget.horizontalRun.reset();
      constraintWidget.verticalRun.reset();
      // The guideline orientation is stored in resolvedMargin. The widget must be a Guideline2, or
      // the cast throws ClassCastException.
      int orientation = ((Guideline2) constraintWidget).getOrientation();
      this.resolvedMargin = orientation;
   }

   @Override
   public void attach(Attachable attachable) {
      DependencyNode dependencyNode = this.startAnchor;
      // Proceeds only when the start anchor is ready and still unresolved, so an anchor that is
      // already resolved is never overwritten.
      if (!dependencyNode.readyToSolve || dependencyNode.resolved) {
         return;
      }
      // Only the first target is read. In the delegated case, resolve adds the parent's end anchor
      // as that target.
      DependencyNode targetAnchor = (DependencyNode) dependencyNode.targets.get(0);
      Guideline2 guideline = (Guideline2) this.widget;
      float percent = guideline.getGuidePercent();
      // Adding 0.5 before truncation rounds to the nearest pixel. For example, a target value of
      // 300 with percent 0.333 gives 99.9 + 0.5 = 100.4, which becomes 100.
      int position =(int) (0.5f + targetAnchor.value * percent);
      this.startAnchor.resolve(position);
   }

   /**
    * Makes the given node depend on the start anchor: the node joins the anchor's dependencies and
    * lists the anchor among its targets.
    */
   public final void addTarget(DependencyNode dependencyNode) {
      this.startAnchor.dependencies.add(dependencyNode);
      dependencyNode.targets.add(this.startAnchor);
   }

   @Override
   public boolean isSatisfied() {
      return false;
   }

   @Override
   public void reset() {
      this.startAnchor.clear();
   }

   @Override
   public void resolve() {
      Guideline2 guideline = (Guideline2) this.widget;
      int count = guideline.getGuideBegin();
      int count2 = guideline.getGuideEnd();
      float percent = guideline.getGuidePercent();
      int orientation = guideline.getOrientation();
      // Orientation 1 wires the horizontal runs; any other value wires the vertical ones.
      if (orientation == 1) {
         // A begin offset other than -1 ties the guideline to the parent's start anchor, with that
         // offset as the margin.
         if (count != -1) {
            this.startAnchor.targets.add(this.widget.parent.horizontalRun.startAnchor);
            this.widget.parent.horizontalRun.startAnchor.dependencies.add(this.startAnchor);
            this.startAnchor.margin = count;
         } else {
            DependencyNode dependencyNode = this.startAnchor;
            if (count2 != -1) {
               dependencyNode.targets.add(this.widget.parent.horizontalRun.endAnchor);
               this.widget.parent.horizontalRun.endAnchor.dependencies.add(this.startAnchor);
               // The end offset is stored negated, so the position lies count2 before the parent's
               // end anchor.
               this.startAnchor.margin = -count2;
            } else {
               // With neither offset set, the anchor is marked delegated and waits on the parent's
               // end anchor, so attach can place it by percent.
               dependencyNode.delegated = true;
               dependencyNode.targets.add(this.widget.parent.horizontalRun.endAnchor);
               this.widget.parent.horizontalRun.endAnchor.dependencies.add(this.startAnchor);
            }
         }
         // Both edges of the guideline's own run depend on its single start anchor.
         this.addTarget(this.widget.horizontalRun.startAnchor);
         this.addTarget(this.widget.horizontalRun.endAnchor);
      } else {
         if (count != -1) {
            this.startAnchor.targets.add(this.widget.parent.verticalRun.startAnchor);
            this.widget.parent.verticalRun.startAnchor.dependencies.add(this.startAnchor);
            this.startAnchor.margin = count;
         } else {
            DependencyNode dependencyNode = this.startAnchor;
            if (count2 != -1) {
               dependencyNode.targets.add(this.widget.parent.verticalRun.endAnchor);
               this.widget.parent.verticalRun.endAnchor.dependencies.add(this.startAnchor);
               this.startAnchor.margin = -count2;
            } else {
               dependencyNode.delegated = true;
               dependencyNode.targets.add(this.widget.parent.verticalRun.endAnchor);
               this.widget.parent.verticalRun.endAnchor.dependencies.add(this.startAnchor);
            }
         }
         this.addTarget(this.widget.verticalRun.startAnchor);
         this.addTarget(this.widget.verticalRun.endAnchor);
      }
   }

   @Override
   public void update() {
      Guideline2 guideline = (Guideline2) this.widget;
      int orientation = guideline.getOrientation();
      if (orientation == 1) {
         // The resolved start value becomes the final horizontal position for orientation 1 and
         // the vertical position otherwise.
         this.widget.setFinalHorizontal(this.startAnchor.value);
      } else {
         this.widget.setFinalVertical(this.startAnchor.value);
      }
   }
}
