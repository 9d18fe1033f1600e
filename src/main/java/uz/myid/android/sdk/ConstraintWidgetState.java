/*
 * Holds one widget's layout state for one orientation: a size holder (startResolution), start and
 * end dependency nodes, and the rule that picks the size (dimensionBehaviour with matchMode).
 * Subclasses supply attach, update, resolve, apply and isSatisfied. The shared helpers wire nodes
 * into a dependency graph with connect and connectWithMargin, derive a size from min/max limits, a
 * parent percent or an aspect ratio, and place the start and end nodes between two resolved
 * targets using the widget's bias. Several helpers read the widget's other run or its parent's
 * run, so those runs must already exist.
 */
package uz.myid.android.sdk;

public abstract class ConstraintWidgetState implements Attachable {
    public RunGroup anchorTarget;
    public DependencyNode endAnchor;
    public ConstraintWidget.DimensionBehaviour dimensionBehaviour;
    public ConstraintWidget widget;
    /**
     * Picks the branch in applyDimensionConstraint: 0 clamps the available size, 1 caps a clamped
     * wrap size by it, 2 takes a percent of the parent, 3 uses the dimension ratio; any other
     * value leaves the size unresolved.
     */
    public int matchMode;
    public Alignment2 alignment = Alignment2.NONE;
    public DependencyNode startAnchor;

    /**
     * This run's size; its value and resolved flag are read by the helpers below and by the runs
     * of other widgets.
     */
    public DimensionDependency startResolution = new DimensionDependency(this);
    public boolean resolved;
    public int resolvedMargin = 0;

    public ConstraintWidgetState(ConstraintWidget widget) {
        this.resolved = false;
        this.startAnchor = new DependencyNode(this);
        this.endAnchor = new DependencyNode(this);
        this.widget = widget;
    }

    /**
     * Gives the resolved size widened to long, or 0 while unresolved, so a zero size and no size
     * look the same to callers.
     */
    public long getResolvedOffset() {
        return this.startResolution.resolved ? this.startResolution.value : 0L;
    }

    public boolean isResolved() {
        return this.resolved;
    }

    /**
     * Tries to resolve the size for orientation i (0 horizontal, otherwise vertical) given
     * available space i2; each branch either calls resolve once or returns early, leaving the size
     * unresolved for a later pass.
     */
    public final void applyDimensionConstraint(int i, int i2) {
        int i4;
        ConstraintWidget constraintWidget, constraintWidget2;
        int i5 = this.matchMode;
        if (i5 == 0) {
            this.startResolution.resolve(clampToLimits(i2, i));
        } else if (i5 == 1) {
            // Example: minWidth 50, wrapValue 80, available 60 gives clamp 80, then min 60.
            int min = clampToLimits(this.startResolution.wrapValue, i);
            this.startResolution.resolve(Math.min(min, i2));
        } else if (i5 == 2) {
            // Needs the parent's run for the same orientation already resolved; e.g. parent width
            // 301 and percentWidth 0.5 give (int)(150.5 + 0.5) = 151.
            constraintWidget = this.widget.getParent();
            if (constraintWidget != null) {
                ConstraintWidgetState state = i == 0 ? constraintWidget.horizontalRun : constraintWidget.verticalRun;
                if (state.startResolution.resolved) {
                    constraintWidget2 = this.widget;
                    float f = i == 0 ? constraintWidget2.percentWidth : constraintWidget2.percentHeight;
                    int i6 = (int) ((state.startResolution.value * f) + 0.5f);
                    this.startResolution.resolve(clampToLimits(i6, i));
                }
            }
        } else if (i5 != 3) {
        } else {
            ConstraintWidget w = this.widget;
            ConstraintWidgetState horizontal = w.horizontalRun;
            // When both orientations are ratio-based, neither can be derived from the other, so
            // the size stays unresolved.
            if (horizontal.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && horizontal.matchMode == 3) {
                ConstraintWidgetState vertical = w.verticalRun;
                if (vertical.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && vertical.matchMode == 3) {
                    return;
                }
            }
            // The size comes from the opposite orientation: width from the vertical run, height
            // from the horizontal run.
            if (i == 0) {
                horizontal = w.verticalRun;
            }
            if (!horizontal.startResolution.resolved) {
                return;
            }
            float ratio = w.getDimensionRatio();
            // Height is width divided by the ratio and width is height times it, rounded half up;
            // e.g. ratio 2 and height 100 give width 200, and width 200 gives height 100.
            if (i == 1) {
                i4 = (int) ((horizontal.startResolution.value / ratio) + 0.5f);
            } else {
                i4 = (int) ((ratio * horizontal.startResolution.value) + 0.5f);
            }
            this.startResolution.resolve(i4);
        }
    }

    /**
     * Raises value i to the minimum for orientation i2 (0 width, otherwise height), then caps it
     * at the maximum only when that is positive; e.g. with minWidth 50 and maxWidth 300, 400
     * becomes 300 and 20 becomes 50, while maxWidth 0 leaves 400 at 400.
     */
    public final int clampToLimits(int i, int i2) {
        int maxDimension;
        int max;
        if (i2 == 0) {
            maxDimension = this.widget.maxWidth;
            max = Math.max(this.widget.minWidth, i);
            if (maxDimension > 0) {
                max = Math.min(maxDimension, max);
            }
            if (max != i) {
                return max;
            }
            return i;
        }
        maxDimension = this.widget.maxHeight;
        max = Math.max(this.widget.minHeight, i);
        if (maxDimension > 0) {
            max = Math.min(maxDimension, max);
        }
        if (max != i) {
            return max;
        }
        return i;
    }

    /**
     * Makes node depend on node2 with a fixed margin i; the link is recorded on both sides, so
     * node2 reaches node through its dependents.
     */
    public final void connect(DependencyNode node, DependencyNode node2, int i) {
        node.targets.add(node2);
        node.margin = i;
        node2.dependents.add(node);
    }

    /**
     * Like connect, but stores a margin factor i and the dependency it applies to instead of a
     * fixed margin; dependencyNode targets node2 and this run's size, and is registered as a
     * dependent of node2 and of dependency.
     */
    public final void connectWithMargin(DependencyNode dependencyNode, DependencyNode dependencyNode2, int i, DimensionDependency dependency) {
        dependencyNode.targets.add(dependencyNode2);
        dependencyNode.targets.add(this.startResolution);
        dependencyNode.marginFactor = i;
        dependencyNode.marginDependency = dependency;
        dependencyNode2.dependents.add(dependencyNode);
        dependency.dependents.add(dependencyNode);
    }

    /**
     * Places this run between the targets of anchor1 and anchor2, moved inward by their margins,
     * and does nothing until both targets are resolved. A MATCH_CONSTRAINT size is first derived
     * from the gap, and the method returns if the size is still unknown.
     */
    public void applyCentering(Attachable target, ConstraintAnchor anchor1, ConstraintAnchor anchor2, int orientation) {
        DependencyNode startTarget = getTargetAnchor(anchor1);
        DependencyNode endTarget = getTargetAnchor(anchor2);
        if (startTarget.resolved && endTarget.resolved) {
            int start = startTarget.value + anchor1.getMargin();
            int end = endTarget.value - anchor2.getMargin();
            int dist = end - start;
            if (!this.startResolution.resolved && this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                applyDimensionConstraint(orientation, dist);
            }
            if (!this.startResolution.resolved) {
                return;
            }
            // Exact fit: the anchors take the margin-adjusted ends and the bias is not used.
            if (this.startResolution.value == dist) {
                this.startAnchor.resolve(start);
                this.endAnchor.resolve(end);
                return;
            }
            ConstraintWidget widget = this.widget;
            float position = orientation == 0 ? widget.getHorizontalBias() : widget.getVerticalBias();
            // Both anchors point at one node, so the run centres on that point, ignoring the
            // margins and the widget's bias.
            if (startTarget == endTarget) {
                start = startTarget.value;
                end = endTarget.value;
                position = 0.5f;
            }
            int availableSpace = end - start;
            int dimension = this.startResolution.value;
            // Adding 0.5 before the int cast rounds to nearest; e.g. start 0, end 100, size 40,
            // bias 0.5 give 0.5 + 60 * 0.5 = 30.5, so start 30 and end 70.
            this.startAnchor.resolve((int) (start + 0.5f + ((availableSpace - dimension) * position)));
            this.endAnchor.resolve(this.startAnchor.value + this.startResolution.value);
        }
    }

    /**
     * Maps the anchor's target to the node on the target widget by side: TOP and BOTTOM on its
     * vertical run, LEFT and RIGHT on its horizontal run, BASELINE on the vertical run's baseline;
     * null for a missing target or any other type.
     */
    public final DependencyNode getTargetAnchor(ConstraintAnchor anchor) {
        if (anchor.target == null) {
            return null;
        }
        ConstraintWidget widget = anchor.target.owner;
        switch (anchor.target.type) {
            case TOP:
                return widget.verticalRun.startAnchor;
            case LEFT:
                return widget.horizontalRun.startAnchor;
            case RIGHT:
                return widget.horizontalRun.endAnchor;
            case BASELINE:
                return widget.verticalRun.baseline;
            case BOTTOM:
                return widget.verticalRun.endAnchor;
            default:
                return null;
        }
    }

    /**
     * Unlike getTargetAnchor, the run is chosen by orientation rather than by the target's side:
     * LEFT or TOP gives its start node, RIGHT or BOTTOM its end node, and anything else or a
     * missing target gives null.
     */
    public final DependencyNode getTargetAnchorForOrientation(ConstraintAnchor anchor, int orientation) {
        ConstraintAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.owner;
        ConstraintWidgetState state = (orientation == 0) ? owner.horizontalRun : owner.verticalRun;
        ConstraintAnchor.Type type = target.type;
        switch (type) {
            case LEFT:
            case TOP:
                return state.startAnchor;
            case RIGHT:
            case BOTTOM:
                return state.endAnchor;
            default:
                return null;
        }
    }

    /**
     * Empty hooks that subclasses may override.
     */
    public void onResolved(Attachable target) {
    }

    public void onUnresolved(Attachable target) {
    }

    @Override
    public abstract void attach(Attachable target);

    public abstract void update();

    public abstract void resolve();

    public abstract void apply();

    public abstract boolean isSatisfied();

    public enum Alignment2 {
        NONE,
        START,
        END,
        CENTER;

        Alignment2() {
        }

        /**
         * Builds a new array on each call, so callers may change it freely.
         */
        public static Alignment2[] allValues() {
            return new Alignment2[]{NONE, START, END, CENTER};
        }
    }
}
