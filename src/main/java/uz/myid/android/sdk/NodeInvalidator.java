/*
 * Collects focus nodes that changed and handles them in one deferred pass. onLayoutNodeChanged and
 * onModifierNodeChanged each add a node to one of two sets. The first addition since the last pass
 * schedules invalidateNodes through the dispatcher. The pass refreshes the active target and
 * updates the listeners on its ancestor path. It then tells each remaining recorded listener it is
 * inactive, releases focus when nothing is active, and empties both sets. runInvalidation is the
 * static entry point used by InvalidateNodesRef.
 */
package uz.myid.android.sdk;

public final class NodeInvalidator {
    /**
     * True from scheduling until the end of invalidateNodes; while it is set, further changes only
     * join the sets.
     */
    public boolean invalidationPending;
    public final FocusOwner owner;
    public final ChangeDispatcher dispatcher;
    /**
     * Focus targets recorded through onLayoutNodeChanged.
     */
    public final SwissTableSet layoutNodes;
    /**
     * Listeners waiting for a state callback; entries reached on the ancestor walk are removed so
     * the final sweep skips them.
     */
    public final SwissTableSet modifierNodes;

    public NodeInvalidator(FocusOwner focusOwner, ChangeDispatcher changeDispatcher) {
        this.owner = focusOwner;
        this.dispatcher = changeDispatcher;
        this.layoutNodes = MutableMapFactory.newSet();
        this.modifierNodes = MutableMapFactory.newSet();
    }

    public static final void runInvalidation(NodeInvalidator nodeInvalidator) {
        nodeInvalidator.invalidateNodes();
    }

    public final void releaseIfInactive() {
        // Focus is released when there is no active target or the root state is Inactive.
        if (this.owner.getActiveFocusTarget() == null || this.owner.getRootFocusState() == FocusState.Inactive) {
            this.owner.releaseFocus();
        }
    }

    public final void invalidateNodes() {
        FocusTarget activeTarget = this.owner.getActiveFocusTarget();
        if (activeTarget == null) {
            // Walks the occupied slots of the set's hash table and marks every node inactive.
            Object[] elements = this.modifierNodes.elements;
            long[] metadata = this.modifierNodes.metadata;
            // Each long in metadata covers eight slots, one byte per slot. A byte below 128 marks
            // an occupied slot, whose element is at index group * 8 + slot.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    // Groups that fail this test are skipped without visiting their slots.
                    if ((((~slots) << 7) & slots & (-9187201950435737472L)) != (-9187201950435737472L)) {
                        // Groups before lastGroup scan 8 slots and the group equal to lastGroup
                        // scans 7, e.g. a metadata length of 3 gives lastGroup 1, so slots 0-7 are
                        // scanned, then 8-14.
                        int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((slots & 255) < 128) {
                                ((FocusStateListener) elements[(group << 3) + slot]).onFocusStateChanged(FocusState.Inactive);
                            }
                            // Brings the next slot's byte into the low 8 bits.
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        } else if (activeTarget.isAttached()) {
            // A target whose own layout changed re-evaluates its focus first, so the state read
            // next is current.
            if (this.layoutNodes.contains(activeTarget)) {
                activeTarget.invalidateFocus();
            }
            FocusState focusState = activeTarget.getFocusState();
            // Only nodes that have kind 1024 or 4096 in their kind set are examined, and each
            // kind-1024 node passed adds to the count.
            int mask = NodeKind.mask(1024) | NodeKind.mask(4096);
            if (!activeTarget.getNode().isAttached()) {
                Diagnostics.reportError("visitAncestors called on an unattached node");
            }
            UiModifier.Node node = activeTarget.getNode();
            TreeNode treeNode = ComponentLookup.requireLayoutNode(activeTarget);
            int focusTargetCount = 0;
            while (treeNode != null) {
                // A layout node's modifiers are searched only when the aggregate kind set of its
                // chain's head includes one of the two kinds.
                if ((treeNode.getNodeChain().getHead().getAggregateChildKindSet() & mask) != 0) {
                    // Climbs modifier nodes through parent links, starting at the target's own
                    // node and later at the tail of each ancestor's chain.
                    for (; node != null; node = node.getParent()) {
                        if ((node.getKindSet() & mask) != 0) {
                            if ((NodeKind.mask(1024) & node.getKindSet()) != 0) {
                                focusTargetCount++;
                            }
                            if (node instanceof FocusStateListener && this.modifierNodes.contains(node)) {
                                // Until a second kind-1024 node has been counted, a listener gets
                                // the target's own state; from then on it gets ActiveParent. For
                                // example, with the target Active and counts of 1, 1 and 2 along
                                // the path, listeners hear Active, Active, ActiveParent.
                                if (focusTargetCount <= 1) {
                                    ((FocusStateListener) node).onFocusStateChanged(focusState);
                                } else {
                                    ((FocusStateListener) node).onFocusStateChanged(FocusState.ActiveParent);
                                }
                                // Removed so the sweep below does not also mark this listener
                                // inactive.
                                this.modifierNodes.remove(node);
                            }
                        }
                    }
                }
                // The walk moves up one layout node and ends when there is no parent.
                treeNode = treeNode.getParent();
                if (treeNode != null) {
                    NodeChain nodeChain = treeNode.getNodeChain();
                    if (nodeChain != null) {
                        node = nodeChain.getTail();
                        continue;
                    }
                }
                node = null;
            }
            // Nodes that were not reached from the focused target become inactive.
            Object[] elements = this.modifierNodes.elements;
            long[] metadata = this.modifierNodes.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    if ((((~slots) << 7) & slots & (-9187201950435737472L)) != (-9187201950435737472L)) {
                        int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((slots & 255) < 128) {
                                ((FocusStateListener) elements[(group << 3) + slot]).onFocusStateChanged(FocusState.Inactive);
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        // Runs after either branch, and also when the active target is detached. The sets are
        // cleared and the flag drops afterwards, so the next change schedules a new pass.
        releaseIfInactive();
        this.layoutNodes.clear();
        this.modifierNodes.clear();
        this.invalidationPending = false;
    }

    public final boolean isInvalidationPending() {
        return this.invalidationPending;
    }

    public final void onLayoutNodeChanged(FocusTarget node) {
        // add returns false for a node already recorded, so duplicates schedule nothing.
        if (this.layoutNodes.add(node)) {
            scheduleInvalidation();
        }
    }

    public final void onModifierNodeChanged(FocusStateListener node) {
        if (this.modifierNodes.add(node)) {
            scheduleInvalidation();
        }
    }

    public final void scheduleInvalidation() {
        if (!this.invalidationPending) {
            // The pass runs only when the dispatcher invokes the queued reference, not during this
            // call.
            this.dispatcher.runAfterChanges(new InvalidateNodesRef(this));
            this.invalidationPending = true;
        }
    }
}
