/*
 * Measures how far a chain of constraint runs reaches toward a target widget along one direction.
 * A chain starts and ends at one widget, and addConnection appends widgets and moves the end.
 * computeOffset first checks that the start run matches the direction. It then uses the recursive
 * walks findMaxPosition and findMinPosition, which follow anchor dependencies and stop at helper
 * runs, to find the furthest reach on each side. Ids come from a static counter shared by all
 * instances and raised once per construction.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;

public class ConstraintChain {
    public static int nextId;
    public ArrayList connections;
    public int id;
    public int orientation;
    public int priority;
    public boolean resolved;
    public ConstraintWidgetState startWidget;
    public ConstraintWidgetState endWidget;

    public ConstraintChain(ConstraintWidgetState widget, int orientation) {
        this.orientation = 0;
        this.resolved = false;
        this.startWidget = null;
        this.endWidget = null;
        this.connections = new ArrayList();
        int currentId = nextId;
        this.id = currentId;
        nextId = currentId + 1;
        this.startWidget = widget;
        this.endWidget = widget;
        this.priority = orientation;
    }

    public void addConnection(ConstraintWidgetState widget) {
        this.connections.add(widget);
        this.endWidget = widget;
    }

    /**
     * Direction 0 picks the target's horizontal run, and any other value picks its vertical run.
     * If the start run is a ChainRun of another orientation, or is not the matching HorizontalRun
     * or VerticalRun, the result is 0.
     */
    public long computeOffset(WidgetNode target, int direction) {
        ConstraintWidgetState first = this.startWidget;
        if (first instanceof ChainRun) {
            if (((ChainRun) first).orientation != direction) {
                return 0L;
            }
        } else if (direction == 0) {
            if (!(first instanceof HorizontalRun)) {
                return 0L;
            }
        } else if (!(first instanceof VerticalRun)) {
            return 0L;
        }
        DependencyNode dependencyNode = (direction == 0 ? target.horizontalRun : target.verticalRun).startAnchor;
        DependencyNode dependencyNode2 = (direction == 0 ? target.horizontalRun : target.verticalRun).endAnchor;
        boolean contains = first.startAnchor.targets.contains(dependencyNode);
        boolean contains2 = first.endAnchor.targets.contains(dependencyNode2);
        long resolvedOffset = first.getResolvedOffset();
        // With both anchors linked to the target, the size is chosen so the run keeps its bias.
        // Example: bias 0.5, endGap 10 and startGap 20 give dimension 10/0.5 + 20/0.5 = 60, placed
        // as 30 and 30 around resolvedOffset.
        if (contains && contains2) {
            long max = this.findMaxPosition(first.startAnchor, 0L);
            long min = this.findMinPosition(first.endAnchor, 0L);
            long startGap = max - resolvedOffset;
            int endMargin = first.endAnchor.margin;
            if (startGap >= -endMargin) {
                startGap += endMargin;
            }
            long endOffset = -min - resolvedOffset;
            int startMargin = first.startAnchor.margin;
            long endGap = endOffset - startMargin;
            if (endGap >= startMargin) {
                endGap -= startMargin;
            }
            float bias = first.widget.getBias(direction);
            long dimension;
            // A bias of 0 or below leaves dimension 0, so only the margins and resolvedOffset
            // remain.
            if (bias > 0.0f) {
                float endValue = endGap;
                dimension = (long)(endValue / bias + startGap / (1.0f - bias));
            } else {
                dimension = 0L;
            }
            float dimensionValue = (float) dimension;
            return first.startAnchor.margin + (long) (bias * dimensionValue + 0.5f) + resolvedOffset + (long) (dimensionValue * (1.0f - bias) + 0.5f) - first.endAnchor.margin;
        }
        // With only the start linked, the result is the larger of two values: the furthest forward
        // reach from the start anchor, starting at its margin, and the margin plus the run's own
        // offset.
        if (contains) {
            DependencyNode startAnchor = first.startAnchor;
            return Math.max(this.findMaxPosition(startAnchor, startAnchor.margin), first.startAnchor.margin + resolvedOffset);
        }
        // With only the end linked, the backward walk yields negative positions, so it is negated
        // before the comparison.
        if (contains2) {
            DependencyNode endAnchor = first.endAnchor;
            return Math.max(-this.findMinPosition(endAnchor, endAnchor.margin), -first.endAnchor.margin + resolvedOffset);
        }
        // With neither anchor linked, the run adds only its own offset between its margins.
        return  first.startAnchor.margin + first.getResolvedOffset() - first.endAnchor.margin;
    }

    /**
     * Walks back through a node's dependencies and tracks the smallest position reached. n is the
     * position at dependencyNode, and each hop adds the dependency's margin. A node owned by a
     * HelperRun ends the walk and returns n unchanged.
     */
    public final long findMinPosition(final DependencyNode dependencyNode, long n) {
        final ConstraintWidgetState owner = dependencyNode.owner;
        if (owner instanceof HelperRun) {
            return n;
        }
        int size = dependencyNode.dependencies.size();
        long min = n;
        for (int i = 0; i < size; ++i) {
            Attachable dependency = (Attachable) dependencyNode.dependencies.get(i);
            if (dependency instanceof DependencyNode) {
                final DependencyNode dep = (DependencyNode)dependency;
                // Nodes of the same run are skipped, because the hop from this run's end to its
                // start is made explicitly below.
                if (dep.owner != owner) {
                    min = Math.min(min, this.findMinPosition(dep, n + dep.margin));
                }
            }
        }
        // At the run's end anchor, the walk crosses to its start by subtracting the resolved
        // offset. It also weighs that start minus the start margin. Example: n 0, offset 40 and
        // start margin 8 give -40 and a candidate of -48.
        if (dependencyNode == owner.endAnchor) {
            final long startPosition = n - owner.getResolvedOffset();
            min = Math.min(Math.min(min, this.findMinPosition(owner.startAnchor, startPosition)), startPosition - owner.startAnchor.margin);
        }
        return min;
    }

    /**
     * Mirrors findMinPosition but tracks the largest position. At a run's start anchor it crosses
     * to the end by adding the resolved offset.
     */
    public final long findMaxPosition(final DependencyNode dependencyNode, long n) {
        final ConstraintWidgetState owner = dependencyNode.owner;
        if (owner instanceof HelperRun) {
            return n;
        }
        int size = dependencyNode.dependencies.size();
        long max = n;
        for (int i = 0; i < size; ++i) {
            Attachable dependency = (Attachable) dependencyNode.dependencies.get(i);
            if (dependency instanceof DependencyNode) {
                final DependencyNode dep = (DependencyNode)dependency;
                if (dep.owner != owner) {
                    max = Math.max(max, this.findMaxPosition(dep, n + dep.margin));
                }
            }
        }
        if (dependencyNode == owner.startAnchor) {
            final long endPosition = n + owner.getResolvedOffset();
            max = Math.max(Math.max(max, this.findMaxPosition(owner.endAnchor, endPosition)), endPosition - owner.endAnchor.margin);
        }
        return max;
    }
}
