/*
 * Tracks which tree nodes are pending in three pass sets: measurement, placement and lookahead,
 * all created with the same strict flag. addNode routes a node by its PassKind. Lookahead kinds
 * record the node in two sets, while plain kinds record it in one set chosen by whether the node
 * has a parent. isInAnyPass removes the node from all three sets, and the other queries only read
 * them.
 */
package uz.myid.android.sdk;

import unnamed.Unreachable;

public final class PassTracker {
    public final PassSet measurementSet;
    public final PassSet placementSet;
    public final PassSet lookaheadSet;

    public PassTracker(boolean strict) {
        this.measurementSet = new PassSet(strict);
        this.placementSet = new PassSet(strict);
        this.lookaheadSet = new PassSet(strict);
    }

    public static final PassSet lookaheadSetOf(PassTracker passTracker) {
        return passTracker.lookaheadSet;
    }

    public static final PassSet measurementSetOf(PassTracker passTracker) {
        return passTracker.measurementSet;
    }

    public static final PassSet placementSetOf(PassTracker passTracker) {
        return passTracker.placementSet;
    }

    public final void addNode(TreeNode treeNode, PassKind passKind) {
        switch (passKind) {
            // Lookahead kinds record the node both in its own pass set and in lookaheadSet.
            case LookaheadMeasurement:
                this.measurementSet.add(treeNode);
                this.lookaheadSet.add(treeNode);
                return;
            case LookaheadPlacement:
                this.placementSet.add(treeNode);
                this.lookaheadSet.add(treeNode);
                return;
            case Measurement:
                // A node with a parent goes only into lookaheadSet, and only a parentless node
                // lands in measurementSet. The Placement case below follows the same split.
                if (treeNode.getParent() != null) {
                    this.lookaheadSet.add(treeNode);
                    return;
                }
                this.measurementSet.add(treeNode);
                return;
            case Placement:
                if (treeNode.getParent() != null) {
                    this.lookaheadSet.add(treeNode);
                    return;
                }
                this.placementSet.add(treeNode);
                return;
            default:
                // Any other PassKind value ends in Unreachable.throwUnsupported.
                Unreachable.throwUnsupported();
                return;
        }
    }

    public final boolean isDirtyForAnyPass(TreeNode treeNode) {
        return this.measurementSet.contains(treeNode) || this.placementSet.contains(treeNode) || this.lookaheadSet.contains(treeNode);
    }

    public final boolean isEmpty() {
        return this.measurementSet.isEmpty() && this.lookaheadSet.isEmpty() && this.placementSet.isEmpty();
    }

    // Removes the node from every pass; all three removals always run.
    public final boolean isInAnyPass(TreeNode treeNode) {
        boolean removedFromMeasurement = this.measurementSet.remove(treeNode);
        boolean removedFromPlacement = this.placementSet.remove(treeNode);
        // True if the node was present in at least one of the three sets.
        return this.lookaheadSet.remove(treeNode) || removedFromMeasurement || removedFromPlacement;
    }

    public final boolean isNotEmpty() {
        return !isEmpty();
    }

    public final boolean shouldUpdateFor(TreeNode treeNode, boolean affectsLookahead) {
        boolean noParent;
        if (treeNode.getParent() == null) {
            noParent = true;
        } else {
            noParent = false;
        }
        boolean inMeasureOrPlace = this.measurementSet.contains(treeNode);
        if (!inMeasureOrPlace) {
            inMeasureOrPlace = this.placementSet.contains(treeNode);
        }
        if (affectsLookahead) {
            // With affectsLookahead, the answer is true only for a node that has a parent and sits
            // in measurementSet or placementSet.
            if (noParent || !inMeasureOrPlace) {
                return false;
            }
            return true;
        }
        // Otherwise the answer is true for a parentless node in measurementSet or placementSet, or
        // for any node in lookaheadSet. For example, a parented node that is only in placementSet
        // gives false here but true with affectsLookahead.
        if ((noParent && inMeasureOrPlace) || this.lookaheadSet.contains(treeNode)) {
            return true;
        }
        return false;
    }

    public final boolean hasPendingLookahead() {
        // True only when lookaheadSet and measurementSet both hold at least one node. placementSet
        // is not consulted.
        if (this.lookaheadSet.isEmpty() || this.measurementSet.isEmpty()) {
            return false;
        }
        return true;
    }
}
